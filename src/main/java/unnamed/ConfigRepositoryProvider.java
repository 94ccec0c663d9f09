package unnamed;

import com.garravio.base.api.ApiService;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigRepositoryProvider {
  public static ConfigRepositoryProvider instance;
  private static ApiService repository;
  private static CompositeDisposable repositorySubscriptions;

  /**
   * Lazily creates one shared repository. Later calls ignore the passed set, so its fetches stay
   * tied to the first caller's disposables, until that set is disposed: the next call then builds
   * a new repository on the caller's set.
   */
  public final ApiService getRepository(CompositeDisposable subscriptions) {
    Intrinsics.checkParameterIsNotNull(subscriptions, "sub");
    if (this.repository == null || repositorySubscriptions.isDisposed()) {
      repositorySubscriptions = subscriptions;
      this.repository = (ApiService)new ConfigRepository(subscriptions);
    }
    ApiService _repository = this.repository;
    if (_repository == null) {
      Intrinsics.throwNpe();
    }
    return _repository;
  }

  /**
   * The next getRepository builds a new repository, which starts every fetch again.
   */
  public final void reset() {
    this.repository = (ApiService)null;
  }

  private ConfigRepositoryProvider() {
    this.instance = (ConfigRepositoryProvider)this;
  }

  static {
    new ConfigRepositoryProvider();
  }
}
