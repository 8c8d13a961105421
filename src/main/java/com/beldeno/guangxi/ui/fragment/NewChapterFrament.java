/*
 * Shows a course's chapters and their sections in an ExpandableListView, built from a serialized
 * course bean passed in the fragment arguments. initData prunes that bean in place, builds the
 * adapter and picks which chapters start expanded; it relies on mListview, which initView assigns,
 * so initView has to run first. A click on a section posts a SelectBean on EventBus and moves the
 * gig highlight to that section. The seleData subscriber reacts to SelectTotalBean events, either
 * by advancing gig to the next bought section or by setting the select flags. Every change to the
 * shared bean reaches the screen through madapter.setData.
 */
package com.beldeno.guangxi.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.beldeno.guangxi.Event.SelectBean;
import com.beldeno.guangxi.Event.SelectTotalBean;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppFragment;
import com.beldeno.guangxi.http.api.CourseDetitleApi;
import com.beldeno.guangxi.ui.activity.CourseDetitleActivity;
import com.beldeno.guangxi.ui.adapter.ExpandableListViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewChapterFrament extends AppFragment<CourseDetitleActivity> {
    private ExpandableListView mListview;
    private ExpandableListViewAdapter madapter;
    /**
     * Shared model read by the adapter and changed by both click listeners and the subscriber;
     * group and child positions index straight into its chapter and section lists.
     */
    private CourseDetitleApi.Bean mBean;
    /**
     * Chooses the initial expansion: true expands one chapter picked from purchase state, false
     * restores each chapter's stored isOpen flag.
     */
    private boolean mIsFierst;

    /**
     * initData reads back only the "data" and "mIsFierst" keys stored here.
     */
    public static NewChapterFrament newInstance(String courseId, CourseDetitleApi.Bean bean, boolean mIsFierst) {
        NewChapterFrament fragment = new NewChapterFrament();
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putSerializable("data", bean);
        args.putBoolean("mIsFierst", mIsFierst);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framert_new_layout;
    }


    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so any earlier registration is
        // removed before registering again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//取消注册
        }
        EventBus.getDefault().register(this);//注册
        mListview = findViewById(R.id.listview);
        mListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The open state is also kept on the chapter object, which is what initData reads
                // back when mIsFierst is false.
                CourseDetitleApi.Bean.CourseChapterDataRespListDTO courseChapterDataRespListDTO = mBean.getCourseChapterDataRespList().get(groupPosition);
                courseChapterDataRespListDTO.setOpen(!courseChapterDataRespListDTO.isOpen());
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    //展开组
                    parent.expandGroup(groupPosition, false);
                    //设置选中组
                    parent.setSelectedGroup(groupPosition);
                }
                // Returning true consumes the click, so the list's default toggle does not undo
                // the expand or collapse done above.
                return true;
            }
        });
        mListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO clickedSection = mBean.getCourseChapterDataRespList().get(groupPosition).getCourseSectionDataRespList().get(childPosition);

                // A section plays if it is bought, its isTrySee value is 0, or it is free; any
                // other section only shows the purchase toast.
                if (clickedSection.getIsBuy() == 1 || clickedSection.getIsTrySee() == 0 ||
                        clickedSection.getIsFreeStatus() == 1) {
                    SelectBean selectBean = new SelectBean();
                    selectBean.setIsSelect("3");
                    selectBean.setIsTrySee("" + clickedSection.getIsTrySee());
                    selectBean.setCourseId("" + clickedSection.getCourseId());
                    selectBean.setSectionSourcesId("" + clickedSection.getSectionSourcesId());
                    selectBean.setSectionId("" + clickedSection.getSectionId());
                    selectBean.setChapterId("" + clickedSection.getChapterId());
                    selectBean.setDuration(clickedSection.getDuration());
                    selectBean.setTotalDuration(clickedSection.getTotalDuration());
                    selectBean.setIsBuy("" + clickedSection.getIsBuy());


                    // The event goes out before the highlight is recalculated. Its type is
                    // SelectBean, so this fragment's own seleData, which takes SelectTotalBean,
                    // does not receive it.
                    EventBus.getDefault().post(selectBean);//发送
                    List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO> courseChapterDataRespList = mBean.getCourseChapterDataRespList();
                    for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO statusBean : courseChapterDataRespList) {
                        List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO> courseSectionDataRespList = statusBean.getCourseSectionDataRespList();
                        for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO courseSectionDataRespListDTO : courseSectionDataRespList) {
                            // Each section gets gig true when its id equals the clicked one and
                            // false otherwise. Clicking section 7 clears the mark on the
                            // previously highlighted section 3 and marks 7.
                            boolean gig = clickedSection.getSectionId() == courseSectionDataRespListDTO.getSectionId();
                            courseSectionDataRespListDTO.setGig(gig);
                        }

                    }
                    madapter.setData(mBean);
                } else {
                    toast("请先购买该节");
                }
                // Returning false leaves the child click to the list's default handling.
                return false;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initData() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            // All setup, including the adapter, runs only when arguments were supplied.
            mBean = (CourseDetitleApi.Bean) arguments.getSerializable("data");
            mIsFierst = getBoolean("mIsFierst");
            List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO> courseChapterDataRespList = mBean.getCourseChapterDataRespList();
            for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO bean : courseChapterDataRespList) {
                List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO> courseSectionDataRespList = bean.getCourseSectionDataRespList();
                List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO> da = new ArrayList<>();
                for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO dat : courseSectionDataRespList) {
                    // Only sections that have putOnStatus 2 and are not bought are dropped; a
                    // bought section with status 2 stays visible.
                    if (dat.getPutOnStatus() == 2 && dat.getIsBuy() == 0) {//过滤掉 未购买的下架课程
                        da.add(dat);
                    }
                }
                // Matches are gathered first and removed afterwards, because removing from a list
                // while iterating it with for-each throws ConcurrentModificationException.
                courseSectionDataRespList.removeAll(da);//下线后不要的数据
            }
            List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO> data = new ArrayList<>();
            for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO dat : courseChapterDataRespList) {//用于去除 节点为空的章节数据
                // Chapters with a null or empty section list are removed so every group has
                // children. This also keeps the size() calls in the loop below from reaching a
                // null list.
                if (dat.getCourseSectionDataRespList() == null || dat.getCourseSectionDataRespList().size() == 0) {
                    data.add(dat);
                }
            }
            mBean.getCourseChapterDataRespList().removeAll(data);
            madapter = new ExpandableListViewAdapter(getContext(), mBean);

            mListview.setAdapter(madapter);
            // 10000 is a sentinel meaning no chapter has a bought section yet. For chapters where
            // only the second holds a bought section, index becomes 1. The inner break exits only
            // the section loop, so the check below stops the chapter loop.
            int index = 10000;
            for (int i = 0; i < mBean.getCourseChapterDataRespList().size(); i++) {
                for (int h = 0; h < mBean.getCourseChapterDataRespList().get(i).getCourseSectionDataRespList().size(); h++) {
                    if (mBean.getCourseChapterDataRespList().get(i).getCourseSectionDataRespList().get(h).getIsBuy() == 1) {//找到第一个含已购买小节的章节
                        index = i;
                        break;
                    }
                }
                if (index != 10000) {
                    break;
                }
            }
            // When nothing is bought, the first chapter is expanded instead.
            if (index == 10000) {
                index = 0;
            }
            if (mIsFierst) {
                mListview.expandGroup(index);
            } else {
                // Each chapter's expansion is set from its isOpen flag, which the group click
                // listener keeps in step.
                for (int i = 0; i < mBean.getCourseChapterDataRespList().size(); i++) {
                    if (mBean.getCourseChapterDataRespList().get(i).isOpen()) {
                        mListview.expandGroup(i);
                    } else {
                        mListview.collapseGroup(i);
                    }
                }
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程接收
    public void seleData(SelectTotalBean selectBean) {
        // isCours advances playback. For sections A (gig, bought), B (not bought) and C (bought),
        // A is cleared and isNext set, B gets gig false, then C gets gig true, is posted and the
        // method returns.
        if (selectBean.isCours()) {
            boolean isNext = false;
            for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO statusBean : mBean.getCourseChapterDataRespList()) {

                List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO> courseSectionDataRespList = statusBean.getCourseSectionDataRespList();
                for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO bean : courseSectionDataRespList) {
                    // isNext is checked before the gig test, so the current section is never picked
                    // as its own successor. Sections that are not bought and lie between the two
                    // get gig set to false.
                    if (isNext) {
                        if (bean.getIsBuy() == 1) {
                            bean.setGig(true);
                            SelectBean nextBean = new SelectBean();
                            nextBean.setIsSelect("3");
                            nextBean.setIsTrySee("" + bean.getIsTrySee());
                            nextBean.setCourseId("" + bean.getCourseId());
                            nextBean.setSectionSourcesId("" + bean.getSectionSourcesId());
                            nextBean.setSectionId("" + bean.getSectionId());
                            nextBean.setChapterId("" + bean.getChapterId());
                            nextBean.setDuration(bean.getDuration());
                            nextBean.setTotalDuration(bean.getTotalDuration());
                            nextBean.setIsBuy("" + bean.getIsBuy());


                            EventBus.getDefault().post(nextBean);//发送
                            madapter.setData(mBean);
                            // The method returns on the first match. If no bought section follows,
                            // no event is posted and the list shows the cleared highlight.
                            return;
                        } else {
                            bean.setGig(false);
                        }
                    }
                    if (bean.isGig()) {
                        bean.setGig(false);
                        isNext = true;
                    }
                }
            }
            // Reached when no section had gig set, or no bought section followed it; the list is
            // redrawn with whatever highlight remains.
            madapter.setData(mBean);

        } else {
            // With isselect set, only sections that are neither bought nor have putOnStatus 2
            // become selectable; otherwise every section's select flag is cleared.
            if (selectBean.isIsselect()) {
                List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO> courseChapterDataRespList = mBean.getCourseChapterDataRespList();
                for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO statusBean : courseChapterDataRespList) {
                    List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO> courseSectionDataRespSelectList = statusBean.getCourseSectionDataRespList();
                    for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO b : courseSectionDataRespSelectList) {
                        // For example, a bought section or one with putOnStatus 2 gets select
                        // false, while an unbought section with any other status gets select true.
                        if (b.getPutOnStatus() == 2 || b.getIsBuy() == 1) {
                            b.setSelect(false);
                        } else {
                            b.setSelect(true);
                        }
                    }
                }
                madapter.setData(mBean);
            } else {
                List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO> courseChapterDataRespList = mBean.getCourseChapterDataRespList();
                for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO statusBean : courseChapterDataRespList) {
                    List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO> courseSectionDataRespSelectList = statusBean.getCourseSectionDataRespList();
                    for (CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO b : courseSectionDataRespSelectList) {
                        b.setSelect(false);
                    }
                }
                madapter.setData(mBean);
            }
        }
    }


}
