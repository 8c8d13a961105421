/*
 * Shows one course's detail page. It loads the course from the server, builds three tab fragments
 * from it, plays section videos and reports study time, and keeps a selection of sections for the
 * cart or for an order. Fragments send section select, unselect and play requests as SelectBean
 * events on EventBus, and carlist holds the selected sections until getDetitle clears it on each
 * reload. Playback runs seleData, then getVideUrl, then getToken or payVide; payVide sets up the
 * player and a progress listener that calls AddTime each time playback passes 10 more seconds.
 * initData reads the intent extras and starts the first requests, while the views bound in
 * initView are used by every network callback.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.layout.NestedViewPager;
import com.beldeno.guangxi.Event.SelectBean;
import com.beldeno.guangxi.Event.SelectTotalBean;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.app.AppFragment;
import com.beldeno.guangxi.bean.CarListBean;
import com.beldeno.guangxi.http.api.AddnumberApi;
import com.beldeno.guangxi.http.api.CarListNumberApi;
import com.beldeno.guangxi.http.api.CourseDetitleApi;
import com.beldeno.guangxi.http.api.CreateOrderApi;
import com.beldeno.guangxi.http.api.GetVideUrlApi;
import com.beldeno.guangxi.http.api.OrderUrlApi;
import com.beldeno.guangxi.http.api.PutCarListApi;
import com.beldeno.guangxi.http.api.RecordTimeApi;
import com.beldeno.guangxi.http.api.StarNumberApi;
import com.beldeno.guangxi.http.api.StudyTokenApi;
import com.beldeno.guangxi.http.glide.GlideApp;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.http.model.HttpListData;
import com.beldeno.guangxi.ui.dialog.CommonStudyDialog;
import com.beldeno.guangxi.ui.fragment.CourseIntroduceFrament;
import com.beldeno.guangxi.ui.fragment.EvaListFrament;
import com.beldeno.guangxi.ui.fragment.NewChapterFrament;
import com.beldeno.guangxi.ui.fragment.StudyFragment;
import com.beldeno.guangxi.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.willy.ratingbar.BaseRatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SampleCoverVideo.OnListener so that the player can call onBuyCourse and onIsAudition
 * when the user asks to buy the section on screen.
 */
public class CourseDetitleActivity extends AppActivity implements SampleCoverVideo.OnListener {

    private NestedViewPager mViewPager;
    private TabLayout mTabLayout;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private ShapeLinearLayout mLlBtonView;
    private ShapeImageView mImgVideBanner;
    private ShapeTextView mTvName;
    private ShapeTextView mTvNumber;
    private ShapeRelativeLayout mRlCar;
    private ShapeTextView mTvTake;
    private ShapeTextView mTvAddCar;
    private ShapeTextView mTvBuy;
    private ShapeTextView mTvCarNumber;
    private ShapeLinearLayout mLlTotalSelect;
    private ShapeImageView mImgTatol;
    /**
     * chapterId and sectionId name the section now loaded in the player; seleData sets them, and
     * getVideUrl, AddTime and the one-item orders read them.
     */
    private String chapterId;
    private String sectionId;
    private SampleCoverVideo mPlayerView;
    private boolean istet = false;
    private String type = "";
    /**
     * Stays true until the second successful getDetitle and is passed to NewChapterFrament on
     * every rebuild.
     */
    private boolean isFierst = true;
    /**
     * Sections now selected for the cart or an order; events, the all-select toggle and getDetitle
     * change it, and getDetitle always clears it.
     */
    private List<CarListBean> carlist = new ArrayList<>();
    /**
     * Intent extra; "1" hides the add-to-cart button and makes its click do nothing.
     */
    private String isFreeStatus = "";

    /**
     * Receives SelectBean events on the main thread. isSelect "1" unselects a section, "2" selects
     * one and "3" starts playing one; any other value is ignored. The "1" case updates the
     * all-select icon, drops the section from carlist and lowers the number on the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seleData(SelectBean event) {
        if ("1".equals(event.getIsSelect())) {
            settingTotal();
            for (int i = 0; i < carlist.size(); i++) {
                if (event.getSectionId().equals(carlist.get(i).getSectionId())) {
                    carlist.remove(i);
                }
            }
            // The badge text is the number itself, so "3" becomes "2", while "1" drops to 0 and
            // hides the badge instead of showing "0".
            if ("0".equals(mTvCarNumber.getText().toString().trim())) {
                mTvCarNumber.setVisibility(View.GONE);
            } else {
                int number = Integer.parseInt(mTvCarNumber.getText().toString().trim()) - 1;
                if (number <= 0) {
                    mTvCarNumber.setVisibility(View.GONE);
                } else {
                    mTvCarNumber.setText("" + number);
                    mTvCarNumber.setVisibility(View.VISIBLE);
                }
            }
        } else if ("2".equals(event.getIsSelect())) {
            // A section is added only when no entry with the same sectionId is already in carlist,
            // so selecting the same section twice keeps one entry.
            settingTotal();
            if (carlist != null && carlist.size() > 0) {
                if (carlist.stream().noneMatch(data -> data.getSectionId().equals(event.getSectionId()))) {
                    CarListBean carListBean = new CarListBean();
                    carListBean.setCourseId(courseId);
                    carListBean.setChapterId(event.getChapterId());
                    carListBean.setSectionId(event.getSectionId());
                    carlist.add(carListBean);
                }
            } else {
                CarListBean carListBean = new CarListBean();
                carListBean.setCourseId(courseId);
                carListBean.setChapterId(event.getChapterId());
                carListBean.setSectionId(event.getSectionId());
                carlist.add(carListBean);
                for (CarListBean data : carlist) {
                    if (!data.getSectionId().equals(event.getSectionId())) {
                        CarListBean carListBean1 = new CarListBean();
                        carListBean1.setCourseId(courseId);
                        carListBean1.setChapterId(event.getChapterId());
                        carListBean1.setSectionId(event.getSectionId());
                        carlist.add(carListBean1);
                    }
                }
            }
        } else if ("3".equals(event.getIsSelect())) {
            // Counts one study for the course, swaps the cover banner for the player and resets
            // the stored position before the new section is loaded.
            AddNumber("study");
            mCurrentPosition = 0;
            mImgVideBanner.setVisibility(View.GONE);
            mPlayerView.setVisibility(View.VISIBLE);
            // Reports time for the section being left only when playback moved, a section was
            // loaded and at least one periodic report set mPlayTime; this must come before
            // chapterId and sectionId change, because AddTime reads them.
            if (currentSecond != 0 && !chapterId.equals("") && mPlayTime != 0) {
                AddTime();
            }
            chapterId = event.getChapterId();
            sectionId = event.getSectionId();
            isTrySeeBean = event.getIsTrySee();
            isBuyBean = event.getIsBuy();
            duration1 = event.getDuration();
            // duration1 holds whole seconds as text, and Integer.parseInt throws on anything that
            // is not a number; both the learned position and the preview point get the same value.
            mPlayerView.setLearnedProgress(Integer.parseInt(duration1));// 设置上次学习到的位置
            mPlayerView.setIsAudition(Integer.parseInt(duration1));// 设置试看到的位置
            totalDuration = event.getTotalDuration();
            // getVideUrl sends the chapterId and sectionId set just above, so it must run after
            // them.
            getVideUrl(event.getSectionSourcesId());
        }
    }

    /**
     * Turns all-select on only when every section of every chapter in detitleData is marked
     * selected; with two chapters of three sections and one unselected, the icon becomes
     * icon_select_no. An empty chapter list counts as all selected, and detitleData must already
     * be loaded.
     */
    private void settingTotal() {
        boolean iskselect = true;
        for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO data : detitleData.getCourseChapterDataRespList()) {
            for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO lisBean : data.getCourseSectionDataRespList()) {
                if (!lisBean.isSelect()) {
                    iskselect = false;
                }
            }
        }
        if (iskselect) {
            isTatolSelect = true;
            GlideApp.with(getContext()).load(R.mipmap.icon_select_yes).into(mImgTatol);
        } else {
            isTatolSelect = false;
            GlideApp.with(getContext()).load(R.mipmap.icon_select_no).into(mImgTatol);
        }
    }

    /**
     * Sends a counter increment for the course: "study" sets studyPeopleNumber to "1" and "click"
     * sets clickPeopleNumber to "1", leaving the other field null. The response is ignored.
     */
    private void AddNumber(String type) {
        EasyHttp.post(this)
                .api(new AddnumberApi()
                        .setStudyPeopleNumber(type.equals("study") ? "1" : null)
                        .setClickPeopleNumber(type.equals("click") ? "1" : null)
                        .setCourseId(courseId))
                .request(new HttpCallback<HttpData<AddnumberApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<AddnumberApi.Bean> result) {
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }

    /**
     * Fetches the file URL of a section and picks a path from the flags stored by seleData. A
     * bought section ("1") keeps the URL in url and goes through getToken; an unbought section
     * with isTrySee "0" plays at once through payVide; anything else only shows a toast.
     */
    private void getVideUrl(String sectionSourcesId) {
        EasyHttp.post(this)
                .api(new GetVideUrlApi()
                        .setCourseId(courseId)
                        .setChapterId(chapterId)
                        .setSectionId(sectionId)
                        .setSectionSourcesId(sectionSourcesId))
                .request(new HttpCallback<HttpData<GetVideUrlApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<GetVideUrlApi.Bean> result) {
                        if (isBuyBean.equals("1")) {
                            url = result.getData().getFileUrl();
                            getToken(isBuyBean, isTrySeeBean, result.getData().getFileUrl());
                        } else {
                            if (isTrySeeBean.equals("0")) {
                                payVide(isBuyBean, isTrySeeBean, result.getData().getFileUrl());
                            } else {
                                toast("请先购买该节");
                            }
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Resumes the player that onPause paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPlayerView.onVideoResume();
    }

    /**
     * Reports currentSecond as the study count for the current section, together with the plan
     * fields from the intent and the current Videtoken. On success the returned token replaces
     * Videtoken, so each report carries the token from the previous response. The detail then
     * reloads, which also clears carlist and the all-select state.
     */
    private void AddTime() {
        EasyHttp.post(this)
                .api(new RecordTimeApi()
                        .setCourseId(courseId)
                        .setContinuePlanId(continuePlanId)
                        .setCountHours("" + currentSecond)
                        .setHourYear(hourYear)
                        .setToken(Videtoken)
                        .setSectionId(sectionId)
                        .setContinuePlanName(continuePlanName)
                        .setChapterId(chapterId))
                .request(new HttpCallback<HttpData<RecordTimeApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<RecordTimeApi.Bean> result) {
                        Videtoken = result.getData().getToken();
                        getDetitle();
                        // When the server reports that learning is no longer allowed, playback
                        // pauses and a dialog offers to go on or to leave.
                        if (!result.getData().isLearnable()) {//学习时间不够了需要暂停
                            mPlayerView.getCurrentPlayer().onVideoPause();
                            new CommonStudyDialog.Builder(getContext())
                                    .setListener(new CommonStudyDialog.OnListener() {

                                        @Override
                                        public void onCompleted(BaseDialog dialog) {

                                            // Goes on by fetching a new token; the player is
                                            // paused at this point, so getToken resumes at
                                            // duration1 instead of setting the player up again.
                                            getToken(isBuyBean, isTrySeeBean, url);
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                            // Leaving closes this page and opens HomeActivity on
                                            // the StudyFragment tab.
                                            finish();
                                            HomeActivity.start(CourseDetitleActivity.this, StudyFragment.class);
                                        }
                                    })
                                    .show();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }


                });
    }

    /**
     * Orders only the section in the player; the local list hides the carlist field, so the user's
     * selection is left as it was.
     */
    @Override
    public void onBuyCourse() {
        List<CarListBean> carlist = new ArrayList<>();
        CarListBean carListBean = new CarListBean();
        carListBean.setChapterId(chapterId);
        carListBean.setCourseId(courseId);
        carListBean.setSectionId(sectionId);
        carlist.add(carListBean);
        CreateOrder(carlist);
    }

    /**
     * Same one-item order for the section in the player, sent when the player asks for it from its
     * preview state.
     */
    @Override
    public void onIsAudition() {
        List<CarListBean> carlist = new ArrayList<>();
        CarListBean carListBean = new CarListBean();
        carListBean.setChapterId(chapterId);
        carListBean.setCourseId(courseId);
        carListBean.setSectionId(sectionId);
        carlist.add(carListBean);
        CreateOrder(carlist);
    }

    /**
     * When the player is paused, it restarts at the saved position with its current setup.
     * Any other state sets the player up again through payVide. duration1 is in seconds, so "90"
     * seeks to 90000 ms.
     */
    private void getToken(String isBuy, String isTrySee, String fileUrl) {
        // The token request sends no parameters; the token it returns becomes Videtoken for later
        // AddTime calls.
        EasyHttp.post(this).api(new StudyTokenApi())
                .request(new HttpCallback<HttpData<StudyTokenApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<StudyTokenApi.Bean> result) {
                        Videtoken = result.getData().getToken();
                        Log.e("mCurrentState", mPlayerView.getCurrentPlayer().getCurrentState() + "---");
                        if (mPlayerView.getCurrentPlayer().getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) {
                            mPlayerView.getCurrentPlayer().setSeekOnStart(Integer.parseInt(duration1) * 1000);  //跳转
                            mPlayerView.getCurrentPlayer().startPlayLogic();
                        } else {
                            payVide(isBuy, isTrySee, fileUrl);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Cover thumbnail for the player; payVide creates a new one each time.
     */
    private ImageView imageView;
    private BaseRatingBar mBaseratingbarMain;
    /**
     * isTrySeeBean and isBuyBean hold "0" or "1" from the last play event; isBuy "1" takes the
     * bought path, and isTrySee "0" allows the timed preview.
     */
    private String isTrySeeBean = "";
    private String isBuyBean = "";

    // 播放的时长
    private String duration = "";
    /**
     * Last learned position in seconds, as text, from the play event; the start seek and the first
     * report point are derived from it.
     */
    private String duration1;
    // 共计时长
    private String totalDuration;
    // 最后一次播放
    private String url = "";


    /**
     * Resets the player, sets the course cover as thumbnail and lazily loads fileUrl with the
     * course name as title, then installs the callbacks and the progress listener and starts at
     * duration1. detitleData and duration1 must be set first. Every call replaces the listeners,
     * so the report point starts again from the new duration1.
     */
    private void payVide(String isBuy, String isTrySee, String fileUrl) {
        mPlayerView.getCurrentPlayer().onVideoReset();
        imageView = new ImageView(this);
        // Seeking is allowed at first; the progress listener locks or unlocks it on every tick
        // depending on the section's flags.
        mPlayerView.setProgress(false);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        resolveNormalVideoUI();
        GlideApp.with(this).asBitmap().load(detitleData.getCourseCover()).into(imageView);
        mPlayerView.setThumbImageView(imageView);
        mPlayerView.setUpLazy(fileUrl, false, null, null, detitleData.getCourseName());
        mPlayerView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // Shows the first extra argument from the callback as the fullscreen player's
                // title.
                mPlayerView.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                SelectTotalBean selectBean = new SelectTotalBean();
                selectBean.setCours(true);
                mPlayerView.setProgress(true);
                mPlayerView.getCurrentPlayer().onVideoPause();
                EventBus.getDefault().post(selectBean);
                AddTime();

            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Leaving fullscreen through this callback also brings the inline player back
                // while it still counts as fullscreen.
                if (mPlayerView.isIfCurrentIsFullscreen()) {
                    mPlayerView.onBackFullscreen();
                }
            }
        });

        mPlayerView.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            // 下一次上报学习时长的时间点
            private int timeFlag = Integer.parseInt(duration1) + 10;

            // Last whole second seen, so the preview cutoff acts only when the second changes.
            private int preSecond = 0;

            @Override
            public void onProgress(long progress, long secProgress, long currentPosition, long duration) {
                // Stores the position on every tick; currentSecond drops the milliseconds, so
                // 125400 ms gives 125.
                mCurrentPosition = currentPosition; //当前进度
                currentSecond = (int) (currentPosition / 1000);
                // An unbought section in preview locks the progress bar. From second 120 on, the
                // player resets, leaves fullscreen and sets the flag; at second 119 the flag is
                // still false.
                if (isBuyBean.equals("0")) {
                    if (isTrySeeBean.equals("0")) {
                        mPlayerView.setProgress(true);
                        // 当前时间大于设置的120秒时
                        if (currentSecond >= 120 && currentSecond != preSecond) {
                            mPlayerView.getCurrentPlayer().onVideoReset();
                            if (mPlayerView.isIfCurrentIsFullscreen()) {
                                mPlayerView.onBackFullscreen();
                            }
                            mPlayerView.setFlag(true);
                        } else {

                            mPlayerView.setFlag(false);
                        }
                    }
                } else {
                    // Bought sections take this branch, so the 120-second preview cutoff never
                    // applies to them.
                    mPlayerView.setFlagTrue();
                    // 已购买
                    if (totalDuration.equals(duration1)) {
                        // 总时长和学习时长相等，禁止手动拖动进度条
                        mPlayerView.setProgress(true);
                    } else {
                        mPlayerView.setProgress(false);
                        // 当前时间大于（学习时间+10）秒时,到当前时间，学习时间 +10  当前时间一直会变
                        if (currentSecond > timeFlag) {
                            timeFlag = timeFlag + 10;
                            mPlayTime = timeFlag;
                            //掉接口
                            AddTime();
                        }
                    }
                }
                // Saved last so that the next tick compares against this one.
                preSecond = currentSecond;
            }
        });

        //增加返回按钮的功能
        mPlayerView.getBackButton().setOnClickListener(v -> onBackPressed());

        // The fullscreen button opens a separate fullscreen window through resolveFullBtn.
        mPlayerView.getFullscreenButton().setOnClickListener(v -> resolveFullBtn(mPlayerView));
        // The seek takes milliseconds, so "90" seeks to 90000; starting only after every listener
        // is set lets the first ticks reach them.
        mPlayerView.getCurrentPlayer().setSeekOnStart(Integer.parseInt(duration1) * 1000);  //跳转
        mPlayerView.getCurrentPlayer().startPlayLogic();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detitle;
    }

    /**
     * Binds the views and registers this page on EventBus, which onDestroy undoes. It also makes
     * this page the player's buy listener; the tab listener has empty callbacks.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mRlCar = findViewById(R.id.rl_car);
        mTvTake = findViewById(R.id.tv_take);
        mTvAddCar = findViewById(R.id.tv_add_car);
        mTvBuy = findViewById(R.id.tv_buy);
        mIvBack = findViewById(R.id.iv_back);
        mTabLayout = findViewById(R.id.tabLayout);
        mLlBtonView = findViewById(R.id.ll_bton_view);
        mImgVideBanner = findViewById(R.id.img_vide_banner);
        mTvName = findViewById(R.id.tv_name);
        mTvNumber = findViewById(R.id.tv_number);
        mViewPager = findViewById(R.id.viewPager);
        mTvCarNumber = findViewById(R.id.tv_car_number);
        mLlTotalSelect = findViewById(R.id.ll_total_select);
        mImgTatol = findViewById(R.id.img_tatol);
        mPlayerView = findViewById(R.id.detail_player);
        mPlayerView.setOnListener(this);
        mBaseratingbarMain = findViewById(R.id.baseratingbar_main);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // All five clickable views go to onClick.
        setOnClickListener(mIvBack, mLlTotalSelect, mTvAddCar, mRlCar, mTvBuy);

    }

    /**
     * Matches the all-select icon; settingTotal and the toggle set it, and getDetitle resets it to
     * false.
     */
    private boolean isTatolSelect = false;

    /**
     * Buying copies carlist into new beans with the same three ids and orders them. An empty
     * selection shows a toast and orders nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_buy) {
            if (carlist == null || carlist.size() == 0) {
                toast("请选择课程小节");
            } else {
                List<CarListBean> carlists = new ArrayList<>();
                for (CarListBean data : carlist) {
                    CarListBean carListBean = new CarListBean();
                    carListBean.setChapterId(data.getChapterId());
                    carListBean.setCourseId(data.getCourseId());
                    carListBean.setSectionId(data.getSectionId());
                    carlists.add(carListBean);
                }
                CreateOrder(carlists);
            }

        }
        // Opens the cart page; whatever result comes back, the detail and the cart count reload.
        if (view.getId() == R.id.rl_car) {
            startActivityForResult(CarListActivity.class, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    getDetitle();
                    getCarNumber();
                }
            });
        }
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        // Toggles all-select. Turning it off empties the selection. Turning it on replaces it with
        // every section except those with putOnStatus 2 and isBuy 0, and tells the fragments
        // through the event bus.
        if (view.getId() == R.id.ll_total_select) {
            if (isTatolSelect) {
                isTatolSelect = false;
                carlist.clear();
                SelectTotalBean selectBean = new SelectTotalBean();
                selectBean.setIsselect(isTatolSelect);
                EventBus.getDefault().post(selectBean);
                GlideApp.with(getContext()).load(R.mipmap.icon_select_no).into(mImgTatol);
            } else {
                isTatolSelect = true;
                SelectTotalBean selectBean = new SelectTotalBean();
                selectBean.setIsselect(isTatolSelect);
                EventBus.getDefault().post(selectBean);
                GlideApp.with(getContext()).load(R.mipmap.icon_select_yes).into(mImgTatol);
                carlist.clear();
                // The selection is rebuilt from detitleData after the event is posted, so a loaded
                // detail is needed; ids are stored as strings.
                for (int i = 0; i < detitleData.getCourseChapterDataRespList().size(); i++) {
                    for (int j = 0; j < detitleData.getCourseChapterDataRespList().get(i).getCourseSectionDataRespList().size(); j++) {
                        if (detitleData.getCourseChapterDataRespList().get(i).getCourseSectionDataRespList().get(j).getPutOnStatus() != 2 || detitleData.getCourseChapterDataRespList().get(i).getCourseSectionDataRespList().get(j).getIsBuy() != 0) {
                            CarListBean carListBean = new CarListBean();
                            carListBean.setCourseId(courseId);
                            carListBean.setChapterId("" + detitleData.getCourseChapterDataRespList().get(i).getCourseSectionDataRespList().get(j).getChapterId());
                            carListBean.setSectionId("" + detitleData.getCourseChapterDataRespList().get(i).getCourseSectionDataRespList().get(j).getSectionId());
                            carlist.add(carListBean);
                        }

                    }
                }

            }
        }
        // Free courses ("1") ignore the click; other courses need at least one selected section
        // before addCar runs.
        if (view.getId() == R.id.tv_add_car) {
            if ("1".equals(isFreeStatus)) {

            } else {
                if (carlist == null || carlist.size() == 0) {
                    toast("请选择课程小节");
                } else {
                    addCar();
                }
            }

        }
    }


    private FrameLayout mIvBack;
    private String courseId = "";
    /**
     * Last loaded course detail, null until the first getDetitle succeeds; settingTotal, payVide
     * and the all-select toggle read it.
     */
    private CourseDetitleApi.Bean detitleData;
    /**
     * continuePlanId, continuePlanName and hourYear come from the intent and go with every AddTime
     * report.
     */
    private String continuePlanId;
    private String continuePlanName;
    private String hourYear;

    /**
     * Reads the intent extras, hides add-to-cart for free courses, counts a click, and loads the
     * detail, the cart count and the rating as separate requests.
     */
    @Override
    protected void initData() {
        courseId = getString("courseId");
        continuePlanId = getString("continuePlanId");
        continuePlanName = getString("continuePlanName");
        hourYear = getString("hourYear");
        isFreeStatus = getString("isFreeStatus");
        if (isFreeStatus != null && isFreeStatus.equals("1")) {
            mTvAddCar.setVisibility(View.INVISIBLE);
        }
        AddNumber("click");
        getDetitle();
        getCarNumber();

        getStar(courseId);
    }

    /**
     * Rounds the average score to half stars: a whole score stays as it is, and any fraction shows
     * as the whole part plus 0.5. Because intValue drops the fraction, 3.2 and 3.8 both show 3.5,
     * while 4.0 shows 4.
     */
    private void getStar(String courseId) {
        EasyHttp.get(this)
                .api(new StarNumberApi().setRecordId(courseId))
                .request(new HttpCallback<HttpData<StarNumberApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<StarNumberApi.Bean> result) {
                        float star = result.getData().getAvgScore().intValue();
                        float star1 = result.getData().getAvgScore().floatValue();
                        if (star == star1) {
                            mBaseratingbarMain.setRating(star);
                        } else {
                            mBaseratingbarMain.setRating((float) (star + 0.5));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * Asks for page 1 with size 100 but uses only totalCount, for the badge. A count of 0 sets the
     * text to "0" and hides it, which matches the "0" check in seleData.
     */
    private void getCarNumber() {
        EasyHttp.post(this)
                .api(new CarListNumberApi().setPage(1).setSize(100))
                .request(new HttpCallback<HttpListData<CarListNumberApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpListData<CarListNumberApi.Bean> result) {
                        if (result.getData().getTotalCount() != 0) {
                            mTvCarNumber.setVisibility(View.VISIBLE);
                            mTvCarNumber.setText("" + result.getData().getTotalCount());
                        } else {
                            mTvCarNumber.setText("0");
                            mTvCarNumber.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Creates an order of type "1" from the given sections. The amount is compared as a
     * BigDecimal, so "0.00" counts as free and the detail just reloads; any other amount goes to
     * payOrder.
     */
    private void CreateOrder(List<CarListBean> carlist) {
        EasyHttp.post(this)
                .api(new CreateOrderApi().setOrderItemReqs(carlist).setOrderTypeId("1").setOrderSource("ANDROID"))
                .request(new HttpCallback<HttpData<CreateOrderApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<CreateOrderApi.Bean> result) {
                        if (new BigDecimal(result.getData().getAmount()).compareTo(new BigDecimal(0)) == 0) {
                            toast("购买成功");
                            getDetitle();
                        } else {
                            payOrder("" + result.getData().getOrderId());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Gets a payment page URL for the order and opens it in BrowserActivity; the detail and the
     * cart count reload only when RESULT_OK comes back.
     */
    private void payOrder(String orderId) {
        EasyHttp.post(this)
                .api(new OrderUrlApi().setOrderId(orderId).setOs("ANDROID"))
                .request(new HttpCallback<HttpData<OrderUrlApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<OrderUrlApi.Bean> result) {
                        Intent intent = new Intent(CourseDetitleActivity.this, BrowserActivity.class);
                        intent.putExtra("url", result.getData().getUrl());
                        startActivityForResult(intent, (resultCode, data) -> {
                            if (resultCode == RESULT_OK) {
                                getDetitle();
                                getCarNumber();
                            }
                        });
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Sends the whole selection to the cart. A true flag means the server dropped sections already
     * in the cart. Either way the detail reloads, which clears the selection, and the badge
     * refreshes.
     */
    private void addCar() {
        EasyHttp.post(this)
                .api(new PutCarListApi().setShopCertAddItems(carlist))
                .request(new HttpCallback<HttpData<PutCarListApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<PutCarListApi.Bean> result) {
                        if (result.getData().isFlag()) {
                            toast("选课清单中帮您已去除重复添加的小节");
                        } else {
                            toast("添加成功");
                        }
                        getDetitle();
                        getCarNumber();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Resets the selection, the all-select icon and the banner, and replaces the pager adapter
     * before the request is sent. Success replaces detitleData, sets the header, rebuilds the
     * three tabs and decides whether the bottom bar shows.
     */
    private void getDetitle() {
        carlist.clear();
        isTatolSelect = false;
        GlideApp.with(getContext()).load(R.mipmap.icon_select_no).into(mImgTatol);
        mImgVideBanner.setVisibility(View.VISIBLE);
        mPagerAdapter = null;
        mPagerAdapter = new FragmentPagerAdapter<AppFragment<?>>(this);
        mPagerAdapter.notifyDataSetChanged();
        EasyHttp.post(this)
                .api(new CourseDetitleApi().setCourseId("" + courseId))
                .request(new HttpCallback<HttpData<CourseDetitleApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<CourseDetitleApi.Bean> result) {
                        // From the second load on, the open flag of each chapter and the gig flag
                        // of each section carry over from the old detail by matching ids, so the
                        // chapter list keeps its state across reloads.
                        if (detitleData != null) {
                            isFierst = false;
                            for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO bean : detitleData.getCourseChapterDataRespList()) {
                                for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO bean1 : result.getData().getCourseChapterDataRespList()) {
                                    if (bean.getCourseChapterId() == bean1.getCourseChapterId()) {
                                        bean1.setOpen(bean.isOpen());
                                        for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO lisBean : bean.getCourseSectionDataRespList()) {
                                            for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO lisBean1 : bean1.getCourseSectionDataRespList()) {
                                                if (lisBean.getSectionId() == lisBean1.getSectionId()) {
                                                    lisBean1.setGig(lisBean.isGig());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        detitleData = result.getData();
                        // putOnStatus 1 hides mTvTake; any other value shows it.
                        mTvTake.setVisibility(detitleData.getPutOnStatus() == 1 ? View.GONE : View.VISIBLE);
                        mTvName.setText(result.getData().getCourseName());
                        mTvNumber.setText(result.getData().getStudyNum() + "人已学习 ｜ 评价：");
                        GlideApp.with(getContext()).load(result.getData().getCourseCover()).into(mImgVideBanner);
                        mPagerAdapter.addFragment(NewChapterFrament.newInstance(courseId, detitleData, isFierst), "章节目录");
                        mPagerAdapter.addFragment(CourseIntroduceFrament.newInstance(detitleData), "课程介绍");
                        mPagerAdapter.addFragment(EvaListFrament.newInstance("" + detitleData.getCourseId()), "学员评价");
                        mViewPager.setAdapter(mPagerAdapter);
                        // Old tabs are removed before setupWithViewPager builds one tab for each
                        // of the three fragments.
                        mTabLayout.removeAllTabs();
                        mTabLayout.setupWithViewPager(mViewPager);
                        // The bottom buy bar shows only while at least one section has isBuy 0;
                        // when every section is bought it is hidden.
                        boolean isselect = false;
                        for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO data : detitleData.getCourseChapterDataRespList()) {
                            for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO data1 : data.getCourseSectionDataRespList()) {
                                if (data1.getIsBuy() == 0) {
                                    isselect = true;
                                }
                            }
                        }
                        if (isselect) {
                            mLlBtonView.setVisibility(View.VISIBLE);
                        } else {
                            mLlBtonView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }


                });
    }

    /**
     * mCurrentPosition is in milliseconds and currentSecond in whole seconds; mPlayTime stays 0
     * until the first periodic report sets it, and the time-flush guards test for that.
     */
    private long mCurrentPosition = 0;
    private int currentSecond = 0;
    private int mPlayTime = 0;
    /**
     * Study token sent with each AddTime; StudyTokenApi and every AddTime response replace it.
     */
    private String Videtoken = "";

    /**
     * A fullscreen window is closed first, and only a second back press leaves the page.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoADManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Reports time with the same guard used when switching sections, then pauses the player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (currentSecond != 0 && !chapterId.equals("") && mPlayTime != 0) {
            Log.e("getCurrentState", mPlayerView.getCurrentState() + "----");
            AddTime();
        }
        mPlayerView.onVideoPause();
    }

    /**
     * Unregisters from EventBus, sends a last time report under the same guard, then detaches the
     * pager and releases this player and all GSY players.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (currentSecond != 0 && !chapterId.equals("") && mPlayTime != 0) {
            AddTime();
        }
        mViewPager.setAdapter(null);
        mPlayerView.release();
        GSYVideoManager.releaseAllVideos();

    }

    /**
     * Opens the given player in a fullscreen window over this activity.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(CourseDetitleActivity.this, false, true);
    }

    /**
     * Called by payVide before each setup so every video gets the same player settings.
     */
    private void resolveNormalVideoUI() {
        //隐藏title和返回按钮
        mPlayerView.getTitleTextView().setVisibility(View.GONE);
        mPlayerView.getBackButton().setVisibility(View.GONE);
        //失去音频焦点时不释放
        mPlayerView.setReleaseWhenLossAudio(false);
        //允许滑动界面改变进度、声音等
        mPlayerView.setIsTouchWiget(true);
        //暂停时显示封面
        mPlayerView.setShowPauseCover(true);
        //不自动旋转
        mPlayerView.setRotateViewAuto(false);
        //全屏时锁定横屏
        mPlayerView.setLockLand(true);
        //不显示全屏动画
        mPlayerView.setShowFullAnimation(false);
        //设置显示锁屏按键功能,默认不显示
        mPlayerView.setNeedLockFull(true);
    }

    /**
     * Turns off the status bar handling of the base activity for this page.
     */
    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }
}
