/*
 * Drives the live app end to end through Robolectric for its discovery screens: the home wall and
 * its popup, the recommend button, category tabs and paging, search and its history, leaderboards,
 * the short-video feed, publishing a video, and a user's own video list. Each test signs in a
 * fresh user, asks the backend directly for what a screen should show, then opens that screen the
 * way the app does and compares what it renders. Taps go through tap, which lets the main looper
 * run the posted work before the next step. Screens that navigate are checked through the next
 * started intent.
 */
package com.selvelio.live.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvelio.live.AppTest;
import com.selvelio.live.R;
import com.selvelio.live.http.response.home.HomeData;
import com.selvelio.live.ui.category.CateFragment;
import com.selvelio.live.ui.category.CategoryFragment;
import com.selvelio.live.ui.common.MainActivity;
import com.selvelio.live.ui.home.HomeFragment;
import com.selvelio.live.ui.home.HomeRecyclerAdapter;
import com.selvelio.live.ui.home.search.SearchActivity;
import com.selvelio.live.ui.home.search.searchResult.SearchResultActivity;
import com.selvelio.live.ui.mine.rank.RankActivity;
import com.selvelio.live.ui.mine.rank.RankDetailFragment;
import com.selvelio.live.ui.mine.userinfo.UserInfoActivity;
import com.selvelio.live.ui.mine.userinfo.video.VideoFragment;
import com.selvelio.live.ui.video.ShowFragment;
import com.selvelio.live.ui.video.add.AddShowActivity;
import com.selvelio.live.ui.video.play.PlayShowActivity;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** live: home wall, one-tap call, home popup, categories, search, leaderboards, short videos. */
public class DiscoveryTest extends AppTest {

    /**
     * Session of the user signed in by signInNew; post sends both with every request, so signInNew
     * must run before any post.
     */
    private String token;
    private String me;

    /**
     * Creates a new user (a host when host is true), signs it in, and copies its token and id from
     * UserUtil for later direct requests.
     */
    private void signInNew(boolean host) {
        signIn(newUser("secret1", host), "secret1");
        token = UserUtil.getToken();
        me = UserUtil.getUserId();
    }

    private JSONObject post(String path, String... fields) {
        // Prepends the session fields to the caller's key/value pairs, so fields must come in
        // pairs: post("room_list", "type", "1") sends token, user_id and type, six entries in all.
        String[] all = new String[fields.length + 4];
        all[0] = "token";
        all[1] = token;
        all[2] = "user_id";
        all[3] = me;
        System.arraycopy(fields, 0, all, 4, fields.length);
        return postLive(path, all);
    }

    /** MainActivity as the app opens it (ARouter /live/mian?index=tab). */
    private MainActivity main(int tab) {
        ARouter.getInstance().build(ARouteConfig.getMain(tab)).navigation();
        MainActivity main = open(nextStarted());
        // Drops the queued starts after taking MainActivity, so a later nextStarted sees only what
        // a tap in the test launched.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    private static View row(RecyclerView list, int position) {
        // Waits until the row is bound, so the second lookup below returns a holder and not null.
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The profile route the app navigated to; returns its id extra. */
    private static String openedProfile() {
        // Fails unless the next started activity is UserInfoActivity.
        Intent intent = nextStarted();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("id");
    }

    /** The first shown, resumed fragment of the type (searched through shown fragments' children). */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Polls until a match appears; each poll rebuilds the list from the activity's top-level
        // fragments.
        waitUntil(type.getSimpleName(), () -> {
            List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
            // Breadth-first walk: the list grows as children are appended, top-level fragments
            // come before their children, and the loop stops at the first match, so found holds at
            // most one fragment.
            for (int i = 0; i < all.size() && found.isEmpty(); i++) {
                Fragment f = all.get(i);
                if (type.isInstance(f) && f.isResumed() && !f.isHidden()) {
                    found.add(type.cast(f));
                }
                // Children of a hidden fragment are not searched, so fragments under an inactive
                // tab are never returned.
                if (!f.isHidden()) {
                    all.addAll(f.getChildFragmentManager().getFragments());
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * Collects host_id from each room object, in the order the backend returned them.
     */
    private static List<String> hostIds(JSONArray rooms) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rooms.size(); i++) {
            ids.add(rooms.getJSONObject(i).getString("host_id"));
        }
        return ids;
    }

    /** A tap on a view; the main looper then runs what the tap posted. */
    private static void tap(View view) {
        view.performClick();
        advance(600); // taps are apart (DoubleClickHelper)
    }

    private static void tab(ViewGroup tabLayout, int index) {
        // The tab layout's first child holds the tab views, so index picks a tab by position.
        tap(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(index));
    }

    // ------------------------------------------------------------------ home wall

    @Test
    public void homeWallSplitsHostsIntoRowsAndOpensAProfile() {
        signInNew(false);
        // Expected order comes straight from the backend with the same paging fields; the screen
        // must show this order.
        List<String> expected = hostIds(post("room_list", "type", "1", "page", "0", "rom", "65")
                .getJSONObject("data").getJSONArray("data"));
        HomeFragment home = main(0).mHomeFragment;
        waitUntil("home rows", () -> home.recyclerAdapter1.getData().size() > 0);

        List<String> shown = new ArrayList<>();
        RecyclerView[] rows = {home.recyclerView1, home.recyclerView2, home.recyclerView3, home.recyclerView4, home.recyclerView5};
        for (int r = 0; r < 5; r++) {
            // Row r is shown only when there are more than r*10 hosts: with 23 hosts, rows 0 to 2
            // are visible and rows 3 and 4 are gone.
            assertEquals(expected.size() > r * 10 ? View.VISIBLE : View.GONE, rows[r].getVisibility());
            for (HomeData d : ((HomeRecyclerAdapter) rows[r].getAdapter()).getData()) {
                shown.add(d.getHost_id() + "");
            }
        }
        // The five rows together hold at most 50 hosts, ten per row, so their concatenation must
        // equal the first 50 backend ids (all of them if fewer).
        assertEquals(expected.subList(0, Math.min(50, expected.size())), shown);

        // The first host of the first row opens that host's profile.
        tap(row(home.recyclerView1, 0));
        assertEquals(expected.get(0), openedProfile());
    }

    // ------------------------------------------------------------------ one-tap call

    @Test
    public void recommendLeadsANewUserToTheShareGateBeforeACall() {
        signInNew(false);
        HomeFragment home = main(0).mHomeFragment;

        tap(home.txRecommend);
        // A new user is not let through to a call: the tap shows the share dialog instead.
        Dialog share = dialogWith(R.id.share_code);
        // The dialog shows the invite code the backend holds for this user's numeric id.
        assertEquals(BACKEND.inviteCode(Integer.parseInt(me)), ((TextView) share.findViewById(R.id.share_code)).getText().toString());
        assertTrue("button usable again", home.txRecommend.isEnabled());
    }

    @Test
    public void aHostWithItsOwnRoomOpenCannotPlaceARecommendedCall() {
        signInNew(true);
        HomeFragment home = main(0).mHomeFragment;
        // Waits for the first row so the screen has finished its initial load before the room
        // status is changed.
        waitUntil("home loaded", () -> home.recyclerAdapter1.getData().size() > 0);
        UserUtil.setRoomStatus(1); // the host went online
        // Clears earlier toasts so the one checked below comes from this tap.
        ShadowToast.reset();

        tap(home.txRecommend);
        // A host with its room open gets the forbid_video toast instead of a call.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.forbid_video), ShadowToast.getTextOfLatestToast());
        assertTrue("button stays usable", home.txRecommend.isEnabled());
    }

    // ------------------------------------------------------------------ home popup

    @Test
    public void homePopupListsOnlineHostsAndOpensAProfile() {
        signInNew(false);
        // The popup request takes no fields beyond the session ones; its data array is the
        // expected room list.
        List<String> expected = hostIds(post("popup").getJSONArray("data"));
        main(0);
        // Opening the main screen is what brings up the popup, found by its rooms list.
        Dialog dialog = dialogWith(R.id.rooms);
        RecyclerView rooms = dialog.findViewById(R.id.rooms);
        assertEquals(expected.size(), rooms.getAdapter().getItemCount());

        // Taps the second row to check that the id comes from the tapped position, not always the
        // first.
        tap(row(rooms, 1));
        // The popup closes before the profile opens.
        assertFalse(dialog.isShowing());
        assertEquals(expected.get(1), openedProfile());
    }

    // ------------------------------------------------------------------ categories

    @Test
    public void categoriesShowOneTabPerClassAndAGridOfItsHosts() {
        signInNew(false);
        MainActivity main = main(2);
        // Switches the main screen's bottom tabs to index 1, where the category page lives.
        tab(main.commonTabLayout, 1);
        CateFragment cate = main.mCateFragment;
        waitUntil("category tabs", () -> cate.viewPager.getAdapter() != null);
        // Four tabs, and the first title must match the literal shown.
        assertEquals(4, cate.tabLayout.getTabCount());
        assertEquals("颜值", cate.tabLayout.getTitleView(0).getText().toString());

        CategoryFragment first = fragment(main, CategoryFragment.class);
        // Expected hosts use the class id the first visible CategoryFragment holds, with ten per
        // page.
        List<String> expected = hostIds(post("class_room_list", "class_id", first.classId, "type", "1", "page", "0", "rom", "10")
                .getJSONObject("data").getJSONArray("data"));
        waitUntil("category grid", () -> first.anchorAdapter.getData().size() == expected.size());
        tap(row(first.recyclerView, 0));
        assertEquals(expected.get(0), openedProfile());

        // another class tab loads its own hosts (the pager's pages are resumed when selected)
        tab(cate.tabLayout, 2);
        assertEquals("聊天", cate.tabLayout.getTitleView(2).getText().toString());
        // Takes the page for tab 2 from the pager adapter; its expected hosts are those of
        // class_id 3.
        CategoryFragment chat = (CategoryFragment) cate.fragmentAdapter.getItem(2);
        List<String> chatHosts = hostIds(post("class_room_list", "class_id", "3", "type", "1", "page", "0", "rom", "10")
                .getJSONObject("data").getJSONArray("data"));
        // A non-empty list keeps the comparison below from passing on two empty grids.
        assertFalse(chatHosts.isEmpty());
        // The adapter may still be null until the page has been created, hence the null check.
        waitUntil("second class grid", () -> chat.anchorAdapter != null && chat.anchorAdapter.getData().size() == chatHosts.size());
        List<String> shown = new ArrayList<>();
        for (HomeData d : chat.anchorAdapter.getData()) {
            shown.add(d.getHost_id() + "");
        }
        assertEquals(chatHosts, shown);
    }

    @Test
    public void categoryPagingAppendsPagesUntilAnEmptyOne() throws Exception {
        // Eleven extra hosts make category 1 hold more than one page of ten.
        for (int i = 0; i < 11; i++) {
            newUser("secret1", true); // closed rooms of category 1
        }
        signInNew(false);
        // Asks for up to 100 rooms at once to learn how many the grid should reach after paging.
        int total = post("class_room_list", "class_id", "1", "type", "1", "page", "0", "rom", "100")
                .getJSONObject("data").getJSONArray("data").size();
        MainActivity main = main(1);
        CategoryFragment grid = fragment(main, CategoryFragment.class);
        waitUntil("first page", () -> grid.anchorAdapter.getData().size() == 10);
        // Loads total/10 further pages: with 23 rooms, pages 1 and 2 bring the grid from 10 to 20
        // and then to 23.
        for (int page = 1; page <= total / 10; page++) {
            int before = grid.anchorAdapter.getData().size();
            // Calls the load-more callback directly instead of scrolling, waiting each time until
            // the grid has grown.
            grid.onLoadMore(grid.smartRefreshLayout);
            waitUntil("page " + page, () -> grid.anchorAdapter.getData().size() > before);
        }
        assertEquals(total, grid.anchorAdapter.getData().size());
        // One more load past the last page must turn on no-more-data without adding rows.
        grid.onLoadMore(grid.smartRefreshLayout);
        // SmartRefreshLayout keeps "no more data" in this field only
        Field noMore = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        noMore.setAccessible(true);
        waitUntil("no more data", () -> {
            try {
                return noMore.getBoolean(grid.smartRefreshLayout);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(total, grid.anchorAdapter.getData().size());
    }

    // ------------------------------------------------------------------ search

    private SearchActivity openSearch() {
        MainActivity main = main(1);
        // Opens search from the main screen's searchView, then opens the started SearchActivity.
        tap(main.findViewById(R.id.searchView));
        return open(nextStarted());
    }

    private static void search(SearchActivity search, String word) {
        // Sets the word and sends an Enter press and release, as the soft keyboard's search key
        // would.
        search.searchContent.setText(word);
        search.searchContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.searchContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchFindsHostsByNameAndOpensAProfile() {
        signInNew(false);
        SearchActivity search = openSearch();
        // Hot words arriving shows the screen has loaded before searching.
        waitUntil("hot words", () -> search.mHotAdapter.getData().size() > 0);

        search(search, "Luna");
        // Each search starts a new SearchResultActivity.
        SearchResultActivity result = open(nextStarted());
        RecyclerView grid = result.findViewById(R.id.search_result);
        waitUntil("results", () -> grid.getAdapter().getItemCount() == 1);
        tap(row(grid, 0));
        // The single match must be the third seeded host.
        assertEquals(String.valueOf(BACKEND.seededHostIds().get(2)), openedProfile());

        // A word with a space, an ampersand and a percent sign must reach the result page
        // unchanged.
        search(search, "R&B 100%");
        SearchResultActivity other = open(nextStarted());
        assertEquals("R&B 100%", ((TextView) other.findViewById(R.id.search_content)).getText().toString());
    }

    @Test
    public void searchHistoryKeepsTheLatestTwentyWordsOnceEach() {
        signInNew(false);
        SearchActivity search = openSearch();
        // Twenty-one different words, w1 first.
        for (int i = 1; i <= 21; i++) {
            search(search, "w" + i);
        }
        // Searching w5 again moves it to the front and does not add a second copy.
        search(search, "w5");
        // Expected list, newest first: w5, then w21 down to w2 without w5, twenty words in all; w1
        // is dropped as the oldest.
        List<String> expected = new ArrayList<>();
        expected.add("w5");
        for (int i = 21; i >= 2; i--) {
            if (i != 5) {
                expected.add("w" + i);
            }
        }
        // History is stored as a JSON array under search_history; both the stored copy and the
        // list shown must match.
        List<String> saved = JSON.parseArray(SPUtils.getInstance().getString("search_history"), String.class);
        assertEquals(expected, saved);
        assertEquals(expected, search.mHistoryAdapter.getData());
    }

    // ------------------------------------------------------------------ leaderboards

    @Test
    public void leaderboardsShowTheDaysTopHostsAndUsers() {
        signInNew(false);
        // Gives the user diamonds so the gift below can be paid for.
        BACKEND.addDiamonds(Integer.parseInt(me), 1000);
        List<Integer> hosts = BACKEND.seededHostIds();
        // Three of gift 4 to the second seeded host change the boards checked below.
        post("gift_queue", "host_id", "" + hosts.get(1), "gift_id", "4", "gift_number", "3");
        MainActivity main = main(4);
        tap(main.findViewById(R.id.mine_rank));
        RankActivity rank = open(nextStarted());

        // The host board (type 2) the screen's first page should show.
        JSONArray hostBoard = post("leaderboard", "type", "2", "date", "1").getJSONArray("data");
        RankDetailFragment day = fragment(rank, RankDetailFragment.class);
        assertEquals(2, day.type);
        waitUntil("host board", () -> day.mRank1Name.length() > 0);
        assertEquals(hostBoard.getJSONObject(0).getString("nickname"), day.mRank1Name.getText().toString());
        // Tapping first place opens that user's profile.
        tap(day.mRank1);
        assertEquals(hostBoard.getJSONObject(0).getString("user_id"), openedProfile());

        // The rank_fh button switches to the user board (type 1).
        tap(rank.findViewById(R.id.rank_fh));
        JSONArray userBoard = post("leaderboard", "type", "1", "date", "1").getJSONArray("data");
        RankDetailFragment users = fragment(rank, RankDetailFragment.class);
        assertEquals(1, users.type);
        waitUntil("user board", () -> users.mRank1Name.length() > 0);
        assertEquals(userBoard.getJSONObject(0).getString("nickname"), users.mRank1Name.getText().toString());
    }

    // ------------------------------------------------------------------ short-video feed

    @Test
    public void videoFeedLikesUnlikesAndFollows() {
        signInNew(false);
        // The feed the screen should show: type 2, first page.
        JSONArray feed = post("dynamic_list", "type", "2", "page", "0").getJSONArray("data");
        MainActivity main = main(2);
        ShowFragment page = fragment(main, ShowFragment.class);
        assertEquals(2, page.videoType);
        waitUntil("feed", () -> page.mAdapter.getData().size() == feed.size());
        View item = row(page.mRecyclerView, 0);
        TextView likes = item.findViewById(R.id.tv_like);
        // Like count before any tap; each like or unlike changes it by one.
        String before = likes.getText().toString();

        tap(item.findViewById(R.id.like));
        waitUntil("liked", () -> page.mAdapter.getItem(0).getIs_awesome() == 1);
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), likes.getText().toString());
        // A second tap on the same button takes the like back and restores the count.
        tap(item.findViewById(R.id.like));
        waitUntil("unliked", () -> page.mAdapter.getItem(0).getIs_awesome() == 0);
        assertEquals(before, likes.getText().toString());

        tap(item.findViewById(R.id.iv_follow));
        // Reads the host after the tap; the follow is checked on the backend, not on screen.
        String host = page.mAdapter.getItem(0).getHost_id();
        waitUntil("followed", () -> BACKEND.follows(Integer.parseInt(me), Integer.parseInt(host)));
    }

    // ------------------------------------------------------------------ publish

    @Test
    public void publishAVideoUploadsItAndPostsItWithTheText() throws IOException {
        signInNew(false);
        MainActivity main = main(2);
        tap(main.findViewById(R.id.add_video));
        AddShowActivity add = open(nextStarted());

        tap(add.findViewById(R.id.add_show));
        // The add_show tap starts the picker for a result; the test answers it instead of a real
        // picker.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        // Writes a small file in the app's files dir so the upload has a real path to read.
        File video = new File(add.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'i', 's', 'o', '2'});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(video.getAbsolutePath());
        media.setMimeType("video/mp4");
        // Returns the file to AddShowActivity as a single picked video, in the form
        // PictureSelector produces.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ShadowToast.reset();
        tap(add.findViewById(R.id.release));
        // Releasing with no text is refused with the input_show_null toast.
        assertEquals(add.getString(R.string.input_show_null), ShadowToast.getTextOfLatestToast());

        add.content.setText("我的第一条视频");
        tap(add.findViewById(R.id.release));
        // The activity finishes once publishing succeeds.
        waitUntil("published", add::isFinishing);
        List<Map<String, Object>> videos = BACKEND.videos(Integer.parseInt(me));
        assertEquals(1, videos.size());
        assertEquals("我的第一条视频", videos.get(0).get("content"));
        // The stored video path must point to the uploaded file.
        assertTrue("the uploaded file", String.valueOf(videos.get(0).get("video")).contains("/files/vod-"));
    }

    // ------------------------------------------------------------------ a user's videos

    @Test
    public void ownProfileVideosPlayAndDelete() {
        signInNew(false);
        // Two uploads through the API, first then second, so the profile list has two items.
        post("video_upload", "content", "first", "video", "data:video/mp4;base64,AAAAGGZ0eXBpc29tAAACAGlzb21pc28y");
        post("video_upload", "content", "second", "video", "data:video/mp4;base64,AAAAGGZ0eXBpc29tAAACAGlzb21pc28y");
        MainActivity main = main(4);
        tap(main.findViewById(R.id.user_img));
        UserInfoActivity profile = open(nextStarted());
        waitUntil("profile", () -> profile.viewPager.getAdapter() != null);
        // Tab 1 of the profile holds the user's videos.
        tab(profile.slidingTabLayout, 1);
        VideoFragment videos = fragment(profile, VideoFragment.class);
        waitUntil("videos", () -> videos.mAdapter.getData().size() == 2);

        // Row 1 holds "first" here, so the list shows the newest upload on top.
        tap(row(videos.recyclerView, 1));
        PlayShowActivity play = open(nextStarted());
        // The player opens on the tapped position with the same list.
        assertEquals(1, play.currentPosition);
        assertEquals("first", play.mAdapter.getItem(1).getContent());

        // A long press on row 0 asks for confirmation before deleting.
        row(videos.recyclerView, 0).performLongClick();
        Dialog dialog = dialogWith(R.id.message_confirm);
        tap(dialog.findViewById(R.id.message_confirm));
        waitUntil("deleted", () -> videos.mAdapter.getData().size() == 1);
        // Only "first" remains on the backend, so row 0 held "second".
        assertEquals(1, BACKEND.videos(Integer.parseInt(me)).size());
        assertEquals("first", BACKEND.videos(Integer.parseInt(me)).get(0).get("content"));
    }
}
