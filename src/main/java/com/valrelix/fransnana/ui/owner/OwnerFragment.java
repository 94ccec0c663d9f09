/*
 * Fills a profile header from AccountManager and wires the rows below it to other screens.
 * onViewBound calls loadUserInfo and sets a translucent status bar, and initView attaches click
 * handlers to the header, order, address, collect and about views. Every handler except the about
 * one passes its action to LoginGuard.check with this fragment instead of running it directly.
 * Most actions open a SingleFragmentActivity that hosts a fragment class, and the llYueSaoOrder
 * action opens a web page through Navigator. All view lookups go through findViewById, which
 * caches views by id until onDestroyView clears the cache.
 */
package com.valrelix.fransnana.ui.owner;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrelix.fransnana.R;
import com.valrelix.fransnana.ui.address.AddressEditFragment;
import com.valrelix.fransnana.ui.order.MineOrderFragment;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.HashMap;

import unnamed.AccountManager;
import org.jetbrains.anko.Sdk15ListenersKt;
import unnamed.CommonUtilsKt;
import kotlin.Pair;
import org.jetbrains.anko.support.v4.SupportContextUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.jaeger.library.StatusBarUtil;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LoginGuard;
import unnamed.Navigator;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class OwnerFragment extends BaseFragment {
    /**
     * Maps a view id to the View found under getView(). It is created on the first lookup and
     * emptied in onDestroyView, so views of a destroyed layout are not handed out.
     */
    private HashMap viewCache;

    /**
     * Replaces the inherited lookup with a cached one. While getView() is null it returns null
     * without caching. An id missing from the layout is stored as null, which counts as a miss, so
     * it is searched again on the next call.
     */
    @Override
    public View findViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onViewBound(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewBound(view);
        // The header is refilled each time a view is bound, so a recreated view shows the login
        // state at that moment.
        loadUserInfo();
        // Passes the activity and 0 as the alpha argument.
        StatusBarUtil.setTranslucent(SupportContextUtilsKt.getAct(this), 0);
    }

    @Override
    public int getLayoutId() {
        return com.valrelix.fransnana.R.layout.fm_owner;
    }

    /**
     * Both branches set the same three views (setting icon, avatar and nickname), so each call
     * fully overwrites what the previous call showed, whichever branch ran before.
     */
    public final void loadUserInfo() {
        if (AccountManager.INSTANCE.isLoggedIn()) {
            ImageView setting = (ImageView) findViewById(R.id.ivSetting);
            if (setting != null) {
                ImageView shown = (ImageView) ViewExtensionsKt.show((View) setting);
            }
            // Each view is null-checked because findViewById returns null before the view exists.
            // The second lookup below is served from the cache, so the not-null check after it
            // cannot fail.
            if ((CircleImageView) findViewById(R.id.ivHeaderPhoto) != null) {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                Context context = SupportContextUtilsKt.getCtx(this);
                CircleImageView headerPhoto = (CircleImageView) findViewById(R.id.ivHeaderPhoto);
                Intrinsics.checkExpressionValueIsNotNull(headerPhoto, "ivHeaderPhoto");
                // default_avatar is passed for both drawable arguments, so both image arguments
                // use the same resource.
                imageLoader.loadUrl(context, (ImageView) headerPhoto, AccountManager.INSTANCE.getAvatar(),
                        Integer.valueOf(com.valrelix.fransnana.R.drawable.default_avatar),
                        Integer.valueOf(com.valrelix.fransnana.R.drawable.default_avatar));
            }
            TextView nickName = (TextView) findViewById(R.id.tvNickName);
            if (nickName != null) {
                nickName.setText((CharSequence) AccountManager.INSTANCE.getNickName());
            }
            // Returning here keeps the logged-out resets below from overwriting the user data just
            // set.
            return;
        }
        ImageView setting = (ImageView) findViewById(R.id.ivSetting);
        if (setting != null) {
            ImageView hidden = (ImageView) ViewExtensionsKt.hide((View) setting);
        }
        CircleImageView headerPhoto = (CircleImageView) findViewById(R.id.ivHeaderPhoto);
        if (headerPhoto != null) {
            ((ImageView) headerPhoto).setImageResource(com.valrelix.fransnana.R.drawable.default_avatar);
        }
        TextView nickName = (TextView) findViewById(R.id.tvNickName);
        if (nickName != null) {
            nickName.setText((CharSequence) "\u70b9\u51fb\u767b\u5f55");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // On a header click, hands LoginGuard.check an action that opens a SingleFragmentActivity
        // hosting MineInfoFragment, with a fixed string and no extra arguments.
        final class HeaderClickListener extends Lambda implements Function1 {
            HeaderClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View view) {
                final class OpenMineInfoAction extends Lambda implements Function0 {
                    OpenMineInfoAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        // Function0 needs a return value, so the typed execute is wrapped to
                        // return Unit.
                        execute();
                        return Unit.INSTANCE;
                    }

                    public final void execute() {
                        Fragment fragment = OwnerFragment.this;
                        // An empty Pair array means no key-value arguments go into the Option.
                        Pair[] args = new Pair[0];
                        SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
                        Context context = fragment.getContext();
                        // A detached fragment has no context; throwNpe then throws a
                        // NullPointerException and no screen is opened.
                        if (context == null) {
                            Intrinsics.throwNpe();
                        }
                        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                        fragment.startActivity(companion.createIntent(context,
                                new SingleFragmentActivity.Option("\u4f01\u4e1a\u4fe1\u606f", MineInfoFragment.class, args)));
                    }
                }
                LoginGuard.check(OwnerFragment.this, (Function0) new OpenMineInfoAction());
            }
        }
        // Handlers are attached once per initView call. The views come from the cached lookup, so
        // they must already exist at this point.
        Sdk15ListenersKt.onClick((LinearLayout) findViewById(R.id.llHeader), (Function1) new HeaderClickListener());
        // Opens a web page instead of a fragment screen, and is also routed through
        // LoginGuard.check.
        final class YueSaoOrderClickListener extends Lambda implements Function1 {
            YueSaoOrderClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View view) {
                final class OpenYueSaoOrderAction extends Lambda implements Function0 {
                    OpenYueSaoOrderAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        execute();
                        return Unit.INSTANCE;
                    }

                    public final void execute() {
                        Navigator navigator = Navigator.INSTANCE;
                        Context context = SupportContextUtilsKt.getCtx(OwnerFragment.this);
                        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                        String format = CommonUtilsKt.getUserH5Url();
                        Object[] formatArgs = {"html/myorderlist.html"};
                        // The URL is the pattern from getUserH5Url with the page path filled in.
                        // For example, a pattern "base/%s" gives "base/html/myorderlist.html". A
                        // pattern without a placeholder ignores the path.
                        String url = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
                        Intrinsics.checkExpressionValueIsNotNull(url, "java.lang.String.format(format, *args)");
                        // Opens the URL through Navigator, with a fixed string as the second
                        // argument.
                        navigator.openWeb(context, "\u6708\u5ac2\u8ba2\u5355", url);
                    }
                }
                LoginGuard.check(OwnerFragment.this, (Function0) new OpenYueSaoOrderAction());
            }
        }
        Sdk15ListenersKt.onClick((LinearLayout) findViewById(R.id.llYueSaoOrder), (Function1) new YueSaoOrderClickListener());
        // On an order click, follows the same flow as the header but hosts MineOrderFragment.
        final class OrderClickListener extends Lambda implements Function1 {
            OrderClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View view) {
                final class OpenMineOrderAction extends Lambda implements Function0 {
                    OpenMineOrderAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        execute();
                        return Unit.INSTANCE;
                    }

                    public final void execute() {
                        Fragment fragment = OwnerFragment.this;
                        Pair[] args = new Pair[0];
                        SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
                        Context context = fragment.getContext();
                        if (context == null) {
                            Intrinsics.throwNpe();
                        }
                        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                        fragment.startActivity(companion.createIntent(context,
                                new SingleFragmentActivity.Option("\u6bcd\u5a74\u4ea7\u54c1\u8ba2\u5355",
                                MineOrderFragment.class, args)));
                    }
                }
                LoginGuard.check(OwnerFragment.this, (Function0) new OpenMineOrderAction());
            }
        }
        Sdk15ListenersKt.onClick((LinearLayout) findViewById(R.id.llOrder), (Function1) new OrderClickListener());
        // On a tvAddress click, follows the same flow but hosts AddressEditFragment.
        final class AddressClickListener extends Lambda implements Function1 {
            AddressClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View view) {
                final class OpenAddressAction extends Lambda implements Function0 {
                    OpenAddressAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        execute();
                        return Unit.INSTANCE;
                    }

                    public final void execute() {
                        Fragment fragment = OwnerFragment.this;
                        Pair[] args = new Pair[0];
                        SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
                        Context context = fragment.getContext();
                        if (context == null) {
                            Intrinsics.throwNpe();
                        }
                        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                        fragment.startActivity(companion.createIntent(context,
                                new SingleFragmentActivity.Option("\u7ba1\u7406\u6536\u8d27\u5730\u5740",
                                AddressEditFragment.class, args)));
                    }
                }
                LoginGuard.check(OwnerFragment.this, (Function0) new OpenAddressAction());
            }
        }
        Sdk15ListenersKt.onClick((View) (TextView) findViewById(R.id.tvAddress), (Function1) new AddressClickListener());
        // On a tvCollect click, follows the same flow but hosts CollectAllFragment.
        final class CollectClickListener extends Lambda implements Function1 {
            CollectClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View view) {
                final class OpenCollectAction extends Lambda implements Function0 {
                    OpenCollectAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        execute();
                        return Unit.INSTANCE;
                    }

                    public final void execute() {
                        Fragment fragment = OwnerFragment.this;
                        Pair[] args = new Pair[0];
                        SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
                        Context context = fragment.getContext();
                        if (context == null) {
                            Intrinsics.throwNpe();
                        }
                        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                        fragment.startActivity(companion.createIntent(context,
                                new SingleFragmentActivity.Option("\u6211\u7684\u6536\u85cf", CollectAllFragment.class, args)));
                    }
                }
                LoginGuard.check(OwnerFragment.this, (Function0) new OpenCollectAction());
            }
        }
        Sdk15ListenersKt.onClick((View) (TextView) findViewById(R.id.tvCollect), (Function1) new CollectClickListener());
        // The only handler here not routed through LoginGuard.check; it opens AboutFragment
        // directly on click.
        final class AboutClickListener extends Lambda implements Function1 {
            AboutClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View view) {
                Fragment fragment = OwnerFragment.this;
                Pair[] args = new Pair[0];
                SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
                Context context = fragment.getContext();
                // As in the other actions, a missing context throws instead of opening the screen.
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                fragment.startActivity(companion.createIntent(context,
                        new SingleFragmentActivity.Option("\u5173\u4e8e", AboutFragment.class, args)));
            }
        }
        Sdk15ListenersKt.onClick((View) (TextView) findViewById(R.id.tvAbout), (Function1) new AboutClickListener());
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super means the next view starts with an empty cache and searches its own
        // layout.
        clearViewCache();
    }
}
