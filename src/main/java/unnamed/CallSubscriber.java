/*
 * Turns a blocking call into an RxJava Observable source. On subscribe it runs the call, emits the
 * single result and completes, and it sorts any failure into one of three error paths.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import android.content.Intent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

final class CallSubscriber<R> implements ObservableOnSubscribe<R> {
   final Function0 call;

    CallSubscriber(Function0 call){
        this.call = call;
    }

   @Override
   public final void subscribe(ObservableEmitter<R> emitter)  {
       try {
           // the call throws these checked exceptions without declaring them
           if (false) {
               throw (ApiServerException) null;
           }
           // Skipping a disposed emitter means the call never runs once nobody is listening.
           if (emitter.isDisposed()== false){
               emitter.onNext((R) call.invoke());
               emitter.onComplete();
           }
       } catch (ApiServerException tokenExpired) {
           AppContext.sendBroadcast((new Intent("All")).putExtra("action", "TokenExpired"));
           emitter.onError((Exception)tokenExpired);
       } catch (ApiException apiError) {
           emitter.onError((Exception)apiError);
       } catch (Exception error) {
           // Any other failure reaches the subscriber as a NetworkException, and the real cause is
           // only logged.
           emitter.onError((Exception)(new NetworkException((String)null, 1, (DefaultConstructorMarker)null)));
           LogUtil.error((Throwable)error, "");
       }
   }
}
