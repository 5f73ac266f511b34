/*
 * Shows a wiki's home screen: a stats bar, a grid of curated items, an optional promotion banner
 * and an invite-friends section, with a ViewAnimator switching between content, spinner and error
 * children. On resume it reads the selected wiki from WikiPreferences. If curatedItems and wiki
 * are already held, from memory or from saved state, it rebinds them; otherwise loadData runs the
 * curated-content and wiki-details requests in parallel on background threads and binds the
 * results on the UI thread. Both requests write the shared fields that showContent reads. A
 * config-refresh local broadcast, received only between onResume and onPause, forces the grid to
 * rebind. After each load attempt, successful or not, the parent fragment is told through
 * OnLoadedCallback.
 */
package com.cydanix.singlewikia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import bolts.Continuation;
import bolts.Task;

import com.bumptech.glide.Glide;
import com.cydanix.api.model.CuratedContentItem;
import com.cydanix.api.model.VideoInfo;
import com.cydanix.api.model.Wiki;
import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.api.request.CuratedContentRequest;
import com.cydanix.api.request.WikiDetailsRequest;
import com.cydanix.api.response.CuratedContentResponse;
import com.cydanix.api.response.WikiResponse;
import com.cydanix.commons.model.WikiData;
import com.cydanix.commons.utils.BoltsUtils;
import com.cydanix.commons.utils.IntentUtils;
import com.cydanix.commons.video.VideoHandler;
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil;
import com.cydanix.library.BaseApplication;
import com.cydanix.library.Loadable;
import com.cydanix.library.OnLoadedCallback;
import com.cydanix.library.tracker.TrackerUtil;
import com.cydanix.library.ui.invitefriends.InviteFriendsActivity;
import com.cydanix.library.ui.invitefriends.InviteFriendsHomeSection;
import com.cydanix.library.ui.invitefriends.InviteFriendsPresenter;
import com.cydanix.library.util.IntentActions;
import com.cydanix.library.util.Utils;
import com.cydanix.library.view.CuratedGridView;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.config.WikiPreferences;
import com.cydanix.singlewikia.di.home.HomeCuratedFragmentComponent;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.module.ConfigUpdater;
import com.cydanix.singlewikia.promo.AppShutdownHelper;
import com.cydanix.singlewikia.util.IntentHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class HomeCuratedFragment extends Fragment implements Loadable, CuratedGridView.OnCuratedItemClickListener {

    /**
     * Child indexes passed to ViewAnimator.setDisplayedChild in showView, so they must follow the
     * order of the animator's children in fragment_curated_content.
     */
    private static final int VIEW_CONTENT = 0;
    private static final int VIEW_SPINNER = 1;
    private static final int VIEW_ERROR = 2;

    public static final String TAG = HomeCuratedFragment.class.getSimpleName();
    private static final String FANDOM_APP_PACKAGE = "com.fandom.app";
    private static final String KEY_CURATED_ITEMS = "curated_items";
    private static final String KEY_WIKI = "wiki";
    private static final String TRACKING_NAME = "CuratedContentFragment";
    /**
     * Minimum number of milliseconds between two accepted invite-friends taps, measured against
     * lastClickTime.
     */
    private static final int CLICK_INTERVAL = 1000;

    private ViewAnimator viewAnimator;

    /**
     * Starts empty so the isEmpty check in onResume triggers the first load; it is replaced as a
     * whole by a response or by saved state, never appended to.
     */
    private List<CuratedContentItem> curatedItems = new ArrayList<>();

    /**
     * Stays null until the details request succeeds or saved state restores it; refreshContent and
     * onResume check for that.
     */
    private Wiki wiki;

    private LinearLayout statsBar;
    private WikiData wikiData;
    private TextView moreContentButton;
    private CuratedGridView gridView;
    private LayoutInflater inflater;
    private OnLoadedCallback onLoadedCallback;
    private boolean isLoaded = false;
    @Inject
    AppShutdownHelper appShutdownHelper;
    private InviteFriendsHomeSection inviteFriendsHomeSection;
    private long lastClickTime = 0;

    /**
     * Rebinds the grid from the items already held, forcing a refresh, without issuing new
     * requests.
     */
    private BroadcastReceiver configUpdatedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            bindCuratedContent(true);
        }
    };

    public static Fragment newInstance() {
        return new HomeCuratedFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inflater = LayoutInflater.from(context);
        // Fails with ClassCastException if the parent fragment does not implement
        // OnLoadedCallback; with no parent it is null, which onFragmentLoaded tolerates.
        onLoadedCallback = (OnLoadedCallback) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach together with the parent callback, so getStatsView must not run after
        // this point.
        inflater = null;
        onLoadedCallback = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onViewCreated, which reads appShutdownHelper.
        onCreateComponent();

        if (savedInstanceState != null) {
            // Restores the two values written by onSaveInstanceState, so onResume can rebind
            // without a network load.
            curatedItems = (ArrayList<CuratedContentItem>) savedInstanceState.getSerializable(KEY_CURATED_ITEMS);
            wiki = (Wiki) savedInstanceState.getSerializable(KEY_WIKI);
        }
    }

    /**
     * The builder is looked up in the application by this class and cast. It is given a module
     * built around this fragment, and injectMembers then fills appShutdownHelper.
     */
    private void onCreateComponent() {
        ((HomeCuratedFragmentComponent.Builder) BaseApplication.get(requireContext())
                .getFragmentComponentBuilder(HomeCuratedFragment.class))
                .module(new HomeCuratedFragmentComponent.HomeCuratedFragmentModule(this))
                .build()
                .injectMembers(this);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_curated_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        viewAnimator = view.findViewById(R.id.curated_view_animator);

        moreContentButton = view.findViewById(R.id.view_all_button);
        moreContentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the wikiData read in the latest onResume.
                Intent startIntent = IntentActions.getCuratedContentGridIntent(getActivity(), wikiData);
                startActivity(startIntent);
            }
        });

        statsBar = view.findViewById(R.id.stats_bar);
        gridView = view.findViewById(R.id.curated_recycler_view);
        gridView.setOnCuratedItemListener(this);

        // The retry tap on the no-network view simply runs the whole load again.
        view.findViewById(R.id.no_network).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        View.OnClickListener bannerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerUtil.shutdownBannerTapped();
                Utils.openGooglePlayApp(getContext(), FANDOM_APP_PACKAGE);
            }
        };
        ConstraintLayout bannerLayout = view.findViewById(R.id.banner_layout);

        // The banner is made visible, wired and given its image only when the helper says the
        // promotion should show.
        if (appShutdownHelper.shouldShowPromotion()) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setOnClickListener(bannerClickListener);
            ImageView banner = view.findViewById(R.id.banner);
            Glide.with(getContext()).load(R.drawable.nycc_poster_print).centerCrop().into(banner);
        }

        View.OnClickListener inviteFriendsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap always passes because lastClickTime starts at 0. With a tap
                // accepted at t, a tap at t+800 is ignored (800 is not above 1000) and one at
                // t+1200 is accepted. Ignored taps do not move lastClickTime.
                if (System.currentTimeMillis() - lastClickTime > CLICK_INTERVAL) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = InviteFriendsActivity.getInviteFriendsIntent(getContext(),
                            InviteFriendsPresenter.SourceContext.HOME);
                    startActivity(intent);
                }
            }
        };

        inviteFriendsHomeSection = view.findViewById(R.id.invite_friends_home_section);
        inviteFriendsHomeSection.setOnClickListener(inviteFriendsClickListener);
    }

    @Override
    public void onDestroyView() {
        // After this, getGridHeight and getGridStartY return 0 and bindCuratedContent does
        // nothing.
        moreContentButton = null;
        statsBar = null;
        viewAnimator = null;
        gridView = null;
        inviteFriendsHomeSection = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on every resume, so requests, clicks and tracking use the wiki selected at
        // that moment.
        wikiData = new WikiPreferences(getActivity()).getWikiData();

        // A reload happens if either piece is missing. Otherwise cached data is bound without
        // forcing a grid refresh and the parent is told at once.
        if (curatedItems.isEmpty() || wiki == null) {
            loadData();
        } else {
            showContent(false);
            onFragmentLoaded(onLoadedCallback);
        }

        // The receiver is registered here and removed in onPause, so refresh broadcasts only reach
        // the resumed fragment.
        final IntentFilter intentFilter = new IntentFilter(ConfigUpdater.ACTION_CONFIG_REFRESHED);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(configUpdatedReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(configUpdatedReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore both values after recreation.
        outState.putSerializable(KEY_CURATED_ITEMS, (ArrayList<CuratedContentItem>) curatedItems);
        outState.putSerializable(KEY_WIKI, wiki);
    }

    /**
     * Shows the spinner, then waits for both requests. Three UI-side stages follow in order: bind,
     * show the error view if anything faulted, and report loaded. Because the error stage runs
     * after showContent, it overrides the content view on failure.
     */
    protected void loadData() {
        showView(VIEW_SPINNER);

        // whenAll faults if either request faults, even when the other one succeeded and already
        // replaced its field.
        Task.whenAll(Arrays.asList(getCuratedContentTask(), getWikiDetailsTask()))
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        // Runs even after a fault. If wiki was never loaded, showContent hits a
                        // null wiki; either fault passes to the next stage.
                        showContent(false);
                        BoltsUtils.rethrowExceptionIfFaulted(task);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        // The fault rethrown by the previous stage lands here; a successful load
                        // leaves the content view that showContent selected.
                        if (task != null && task.isFaulted()) {
                            showView(VIEW_ERROR);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        // continueWith runs regardless of faults, so the parent is told the
                        // fragment finished loading on success and on error alike.
                        onFragmentLoaded(onLoadedCallback);
                        return null;
                    }
                });
    }

    /**
     * Depends on wikiData, which onResume sets before any call to loadData.
     */
    private Task<Void> getCuratedContentTask() {
        String wikiDomain = wikiData.getDomain();
        return Task.call(new CuratedContentRequest(wikiDomain).callable(), Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<CuratedContentResponse, Void>() {
                    @Override
                    public Void then(Task<CuratedContentResponse> task) throws Exception {
                        // Propagates the failure so whenAll sees a faulted task. Unsuccessful
                        // responses leave the previous items unchanged and fault too.
                        BoltsUtils.rethrowExceptionIfFaulted(task);

                        if (BoltsUtils.isFinished(task) && task.getResult().isSuccess()) {
                            CuratedContentResponse response = task.getResult();
                            curatedItems = response.getItems();
                        } else {
                            throw new IllegalStateException("Curated content request was not successful");
                        }
                        return null;
                    }
                });
    }

    private Task<Void> getWikiDetailsTask() {
        int id = wikiData.getId();
        // Requests details for the selected wiki id; the response maps keys to wikis.
        return Task.call(new WikiDetailsRequest().id(id).callable(), Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<WikiResponse, Void>() {
                    @Override
                    public Void then(Task<WikiResponse> task) throws Exception {
                        BoltsUtils.rethrowExceptionIfFaulted(task);
                        if (BoltsUtils.isFinished(task)) {
                            WikiResponse response = task.getResult();
                            // Only the wiki under the first key the iterator yields is kept. An
                            // empty map faults the task, so wiki keeps its earlier value.
                            Iterator<String> iterator = response.getItems().keySet().iterator();
                            if (!iterator.hasNext()) {
                                throw new IllegalStateException("Response does not contain any wiki details");
                            }
                            wiki = response.getItems().get(iterator.next());
                        }
                        return null;
                    }
                });
    }

    /**
     * Order matters: the stats bar and grid are bound, the invite section gets the wiki's image,
     * and only then is the content child shown. forceContentRefresh is passed on unchanged to the
     * grid binding.
     */
    private void showContent(boolean forceContentRefresh) {
        bindWikiDetails(wiki);
        bindCuratedContent(forceContentRefresh);
        String promotionLogoUrl = wiki.getImageUrl();
        inviteFriendsHomeSection.setPromoteImageUrl(promotionLogoUrl);
        showView(VIEW_CONTENT);
    }

    private void bindCuratedContent(boolean forceContentRefresh) {
        // Without force, a grid that already has children is left as is, so a resume with cached
        // data keeps its existing tiles. The broadcast and refreshContent pass true. A null grid
        // after onDestroyView makes this a no-op.
        if (gridView != null && (gridView.getChildCount() <= 0 || forceContentRefresh)) {
            ConfigHelper configHelper = new ConfigHelper(getActivity());
            boolean isDiscussionModuleEnabled = configHelper.isDiscussionsModuleEnabled();
            // The grid's boolean result decides whether the view-all button is shown.
            boolean hasMoreItems = gridView.addCuratedItems(curatedItems, isDiscussionModuleEnabled, wikiData.getDomain());
            moreContentButton.setVisibility(hasMoreItems ? View.VISIBLE : View.GONE);
        }
    }

    private void bindWikiDetails(Wiki wiki) {
        // Cleared first, so each showContent call leaves exactly three stat views (pages, photos,
        // videos) instead of stacking duplicates.
        statsBar.removeAllViews();

        String numberOfArticles = Utils.humanizeNumber(wiki.getArticlesNumber());
        String numberOfImages = Utils.humanizeNumber(wiki.getImagesNumber());
        String numberOfVideos = Utils.humanizeNumber(wiki.getVideosNumber());

        statsBar.addView(getStatsView(statsBar, R.string.pages, numberOfArticles));
        statsBar.addView(getStatsView(statsBar, R.string.photos, numberOfImages));
        statsBar.addView(getStatsView(statsBar, R.string.videos, numberOfVideos));
    }

    private View getStatsView(ViewGroup group, int headerStringId, String stat) {
        // Uses the inflater kept from onAttach. attachToRoot is false because bindWikiDetails adds
        // the view itself.
        View statsView = inflater.inflate(R.layout.item_generic_stat, group, false);

        populateTextView(statsView, R.id.tv_stat_header, getString(headerStringId));
        populateTextView(statsView, R.id.tv_stat_value, stat);

        return statsView;
    }

    private void populateTextView(View parent, int textViewId, String text) {
        TextView textView = parent.findViewById(textViewId);
        textView.setText(text);
    }

    @Override
    public void onCuratedItemClick(CuratedContentItem curatedItem) {
        // WEB opens a web view and VIDEO the player. ARTICLE and BLOG share the article screen,
        // and SECTION opens the section screen. Every other type falls through to the category
        // screen. Article, section and category opens are tracked after the activity is started.
        switch (curatedItem.getType()) {
            case WEB:
                IntentUtils.startWebViewActivity(getActivity(), curatedItem.getUrl());
                break;
            case VIDEO:
                openVideo(curatedItem.getVideoInfo());
                break;
            case ARTICLE:
            case BLOG:
                openArticle(curatedItem.getTitle(), curatedItem.getLabel());
                // TRACKING_NAME fills both source arguments of the article-view event.
                TrackerUtil.articleViewed(wikiData.getDomain(), curatedItem.getTitle(), TRACKING_NAME, TRACKING_NAME);
                break;
            case SECTION:
                openSection(curatedItem.getTitle(), curatedItem.getLabel());
                TrackerUtil.tagViewed(wikiData.getDomain(), curatedItem.getTitle());
                break;
            default:
                openCategory(curatedItem.getTitle(), curatedItem.getLabel());
                TrackerUtil.categoryViewed(wikiData.getDomain(), curatedItem.getTitle(), TRACKING_NAME);
                break;
        }
    }

    @Override
    public void onDiscussionsTileClicked() {
        // The tap is tracked whether the module is enabled or not.
        DiscussionsTrackerUtil.homeTileTapped();

        ConfigHelper configHelper = new ConfigHelper(getContext());

        // With the discussions module off, the tile only forces a rebind of the content already
        // held.
        if (!configHelper.isDiscussionsModuleEnabled()) {
            refreshContent();
        } else {
            // The forum is chosen by the wiki's language code. Its domain and site id, with that
            // code, build the thread-list intent.
            WikiConfigurationResponse.ForumPayload forumPayload = configHelper
                    .getDiscussionsModule()
                    .getForumPayloadForLanguageCode(wikiData.getLangCode());

            startActivity(IntentHelper.getThreadListsIntent(
                    getContext(),
                    wikiData.getLangCode(),
                    forumPayload.getDomain(),
                    forumPayload.getSiteId()
            ));
        }
    }

    private void refreshContent() {
        // showContent needs both the wiki and a non-empty item list, so it is skipped until a load
        // has provided them.
        if (wiki != null && curatedItems != null && !curatedItems.isEmpty()) {
            showContent(true);
        }
    }

    protected void openSection(String title, String thumbnail) {
        Intent startIntent = IntentActions.getSectionIntent(getActivity(), wikiData, title, thumbnail);
        startActivity(startIntent);
    }

    protected void openArticle(String title, String thumbnail) {
        Intent startIntent = IntentActions.getArticleIntent(getActivity(), wikiData, title, thumbnail);
        startActivity(startIntent);
    }

    protected void openCategory(String title, String thumbnail) {
        Intent startIntent = IntentActions.getCategoryIntent(getActivity(), wikiData, title, thumbnail);
        startActivity(startIntent);
    }

    private void openVideo(VideoInfo videoInfo) {
        // The user's GDPR opt-in state from the app component is passed to the video player with
        // the video id and provider.
        boolean isUserOptIn = SingleWikiaApplication.get(getActivity()).appComponent().gdprManager().isUserOptIn();
        VideoHandler.play(getActivity(), videoInfo.getVideoId(), videoInfo.getProvider(), isUserOptIn);
    }

    public int getGridHeight() {
        if (gridView != null) {
            return gridView.getHeight();
        }
        return 0;
    }

    public int getGridStartY() {
        if (gridView != null) {
            // getY returns a float that is truncated, so 120.7 becomes 120.
            return (int) gridView.getY();
        }
        return 0;
    }

    @Override
    public void onFragmentLoaded(OnLoadedCallback onLoadedCallback) {
        // Once set, isLoaded is never reset by this class, even if a later reload fails.
        isLoaded = true;
        if (onLoadedCallback != null) {
            onLoadedCallback.onLoaded(this);
        }
    }

    @Override
    public boolean isLoaded() {
        return isLoaded;
    }

    protected void showView(int id) {
        viewAnimator.setDisplayedChild(id);
    }
}
