/*
 * Shows a course's chapters and sections in a pinned-header expandable list, built from the course
 * bean passed in the fragment arguments. initData prunes sections with putOnStatus 2 and isBuy 0,
 * drops chapters left without sections, binds the adapter and expands a starting chapter. A click
 * on a playable section posts a SelectBean on EventBus and moves the gig highlight there.
 * SelectTotalBean events received on the main thread either advance that highlight or set the
 * select flags in bulk. All of these paths mutate mBean in place and then re-push it with
 * madapter.setData, so the adapter always draws the current flags.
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
import com.beldeno.guangxi.ui.adapter.CourseExpandableListAdapter;
import com.beldeno.guangxi.widget.HeaderPinnedExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  章节列表frament
 */
public class ChapterFragment extends AppFragment<CourseDetitleActivity> implements HeaderPinnedExpandableListView.OnChildClickListener{

    private CourseExpandableListAdapter madapter;
    /**
     * Holds the bean from the arguments. Its chapter and section lists are pruned and its gig and
     * select flags are changed in place, so madapter shows whatever state this object holds.
     */
    private CourseDetitleApi.Bean mBean;
    private HeaderPinnedExpandableListView mRvChapter;

    // 当前组和当前子项位置
    private int mCurrentGroupPosition, mCurrentChildPosition;


    /**
     * The bean goes in through putSerializable under "data", the key that initData reads back. The
     * fragment is meant to be created through this method.
     */
    public static ChapterFragment newInstance(String courseId,CourseDetitleApi.Bean bean) {
        ChapterFragment fragment = new ChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId",courseId);
        bundle.putSerializable("data",bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_chap_layout;
    }

    @Override
    protected void initView() {
        // Registration here is paired with unregister in onDestroyView, so SelectTotalBean events
        // are only handled while the list view exists.
        EventBus.getDefault().register(this);
        mRvChapter = findViewById(R.id.rv_chapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    // 在主线程接收选择事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seleData(SelectTotalBean event){
        // Advance to the next bought section. The highlighted section (gig true) is cleared and
        // sets isNext. The first later section with isBuy == 1, in any chapter, is then
        // highlighted and posted. Non-bought sections passed on the way are cleared. If no bought
        // section follows, nothing is posted and the list shows the cleared highlight.
        if(event.isCours()){//单课制
            boolean isNext = false;//是否已经过当前选中的条目
            for(CourseDetitleApi.Bean.CourseChapterDataRespListDTO courseChapterDataRespListDTO  :  mBean.getCourseChapterDataRespList()){
                for(CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO courseSectionDataRespListDTO : courseChapterDataRespListDTO.getCourseSectionDataRespList()){
                    if(!isNext) { //尚未经过当前选中条目时不处理
                    }else if(courseSectionDataRespListDTO.getIsBuy() == 1){
                        courseSectionDataRespListDTO.setGig(true);
                        SelectBean bean = new SelectBean();
                        bean.setIsSelect("3");
                        bean.setIsTrySee(courseSectionDataRespListDTO.getIsTrySee()+"");
                        bean.setCourseId("" +courseSectionDataRespListDTO.getCourseId());
                        bean.setSectionSourcesId("" +courseSectionDataRespListDTO.getSectionSourcesId());
                        bean.setSectionId("" +courseSectionDataRespListDTO.getSectionId());
                        bean.setChapterId("" +courseSectionDataRespListDTO.getChapterId());
                        bean.setIsBuy("" +courseSectionDataRespListDTO.getIsBuy());
                        bean.setDuration(courseSectionDataRespListDTO.getDuration());
                        bean.setTotalDuration(courseSectionDataRespListDTO.getTotalDuration());
                        EventBus.getDefault().post(bean);
                        // Refreshes the adapter before the early return so the new highlight is
                        // drawn.
                        madapter.setData(mBean);
                        return;
                    }
                    else {
                        courseSectionDataRespListDTO.setGig(false);
                    }

                    // Checked after the branch above, so the highlighted section itself only sets
                    // isNext and is never picked again. For example, with s1 highlighted, s2 not
                    // bought and s3 bought: s1 is cleared, s2 is cleared in the else branch, and
                    // s3 is highlighted and posted.
                    if( courseSectionDataRespListDTO.isGig()){
                        isNext = true;
                        courseSectionDataRespListDTO.setGig(false);
                    }
                }
            }
            // Reached only when no bought section follows the highlighted one, or when nothing was
            // highlighted.
            madapter.setData(mBean);
        }else if(event.isIsselect()){//我需要选中
            for(CourseDetitleApi.Bean.CourseChapterDataRespListDTO courseChapterDataRespListDTO  :  mBean.getCourseChapterDataRespList()){ //我需要选中
                for(CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO courseSectionDataRespListDTO : courseChapterDataRespListDTO.getCourseSectionDataRespList()){
                   // Sections with putOnStatus 2 or isBuy 1 are always left unselected. Every
                   // other section is marked selected.
                   if(courseSectionDataRespListDTO.getPutOnStatus() == 2 || courseSectionDataRespListDTO.getIsBuy() == 1){
                       courseSectionDataRespListDTO.setSelect(false);
                   }else{
                       courseSectionDataRespListDTO.setSelect(true);
                   }
                }
            }
            madapter.setData(mBean);
        }
        else {
            for(CourseDetitleApi.Bean.CourseChapterDataRespListDTO courseChapterDataRespListDTO  :  mBean.getCourseChapterDataRespList()){ //我不需要选中
                for(CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO courseSectionDataRespListDTO : courseChapterDataRespListDTO.getCourseSectionDataRespList()){
                    courseSectionDataRespListDTO.setSelect(false);
                }
            }
            madapter.setData(mBean);
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if(bundle != null){
             mBean = (CourseDetitleApi.Bean)bundle.getSerializable("data");
            //去除没上架的小节
            for(CourseDetitleApi.Bean.CourseChapterDataRespListDTO courseChapterDataRespListDTO  :  mBean.getCourseChapterDataRespList()){
                // Sections to drop are gathered first and removed after the loop. Removing them
                // inside the for-each would throw ConcurrentModificationException.
                List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO> courseSectionDataRespLists = new ArrayList<>();
                 for(CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO courseSectionDataRespListDTO : courseChapterDataRespListDTO.getCourseSectionDataRespList()){
                       if(courseSectionDataRespListDTO.getPutOnStatus() == 2 && courseSectionDataRespListDTO.getIsBuy() == 0)
                           courseSectionDataRespLists.add(courseSectionDataRespListDTO);
                 }
                 courseChapterDataRespListDTO.getCourseSectionDataRespList().removeAll(courseSectionDataRespLists);
            }
            //去除空的章节
            List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO> dtos = new ArrayList<>();
            for(CourseDetitleApi.Bean.CourseChapterDataRespListDTO courseChapterDataRespListDTO  :  mBean.getCourseChapterDataRespList()){
                if(courseChapterDataRespListDTO.getCourseSectionDataRespList() == null || courseChapterDataRespListDTO.getCourseSectionDataRespList().size() == 0){
                    dtos.add(courseChapterDataRespListDTO);
                }
            }
            mBean.getCourseChapterDataRespList().removeAll(dtos);
        }
        mRvChapter.setOnChildClickListener(this);
        // The adapter is given the list view, and its data is set before setAdapter so the first
        // layout already has the groups.
        madapter = new CourseExpandableListAdapter(getAttachActivity(),mRvChapter);
        madapter.setData(mBean);
        mRvChapter.setAdapter(madapter);
       //展开第一个含已购小节的章节，没有则展开第一个章节
        for(int i=0;i<mBean.getCourseChapterDataRespList().size();i++){
            for(int k=0;k<mBean.getCourseChapterDataRespList().get(i).getCourseSectionDataRespList().size();k++){
        if(mBean.getCourseChapterDataRespList().get(i).getCourseSectionDataRespList().get(k).getIsBuy() == 1){
            mRvChapter.expandGroup(i);
                    return;
                }
            }
        }
        mRvChapter.expandGroup(0);
    }

    @Override
    public void onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        mCurrentGroupPosition = groupPosition;
        mCurrentChildPosition = childPosition;
        CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO courseSectionDataRespListDTO =  mBean.getCourseChapterDataRespList().get(groupPosition).getCourseSectionDataRespList().get(childPosition);
        // A section plays if it is bought, has isTrySee 0, or has isFreeStatus 1. Any other click
        // only shows the purchase toast and leaves the highlight unchanged.
        if(courseSectionDataRespListDTO.getIsBuy() == 1 || courseSectionDataRespListDTO.getIsTrySee() == 0 || courseSectionDataRespListDTO.getIsFreeStatus() ==1){
            // Carries the same fields, with isSelect "3", as the bean posted when seleData
            // advances, so both paths look the same to subscribers.
            SelectBean bean = new SelectBean();
            bean.setIsSelect("3");
            bean.setIsTrySee(courseSectionDataRespListDTO.getIsTrySee()+"");
            bean.setCourseId("" +courseSectionDataRespListDTO.getCourseId());
            bean.setSectionSourcesId("" +courseSectionDataRespListDTO.getSectionSourcesId());
            bean.setSectionId("" +courseSectionDataRespListDTO.getSectionId());
            bean.setChapterId("" +courseSectionDataRespListDTO.getChapterId());
            bean.setIsBuy("" +courseSectionDataRespListDTO.getIsBuy());
            bean.setDuration(courseSectionDataRespListDTO.getDuration());
            bean.setTotalDuration(courseSectionDataRespListDTO.getTotalDuration());
            EventBus.getDefault().post(bean);
            // Across all chapters, only the clicked section keeps the highlight.
            for(CourseDetitleApi.Bean.CourseChapterDataRespListDTO chapter : mBean.getCourseChapterDataRespList()){
            for(CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO dto : chapter.getCourseSectionDataRespList()){
                // Sections are matched by sectionId rather than by position, so a section with the
                // same id in another chapter would also be highlighted.
                if(courseSectionDataRespListDTO.getSectionId() == dto.getSectionId() ){
                    dto.setGig(true);
                }else{
                    dto.setGig(false);
                }
            }
            }
            madapter.setData(mBean);
        }else{
            toast("请先购买该节");
        }
    }
}
