/*
 * Shows a course cart. Each resume or pull-to-refresh fetches one page of up to 100 cart entries,
 * flattens every course's chapters into a plain section list for CarListAdapter, and prints bought
 * hours, hours being added and the selected price. Selection and delete requests come back as
 * CarBean events on EventBus: selection events recompute the select-all icon and totals, and
 * delete events post DeleteCarApi and reload. The course objects in detitleList are the same ones
 * given to the adapter, so seleTatol can change selection through either list. Paying first
 * creates an order from the selected sections, then fetches a pay URL and opens it in
 * BrowserActivity.
 */
package com.beldeno.guangxi.ui.activity;

import android.view.View;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.layout.WrapRecyclerView;
import com.beldeno.guangxi.Event.CarBean;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.bean.CarListBean;
import com.beldeno.guangxi.http.api.CarListNumberApi;
import com.beldeno.guangxi.http.api.CreateOrderApi;
import com.beldeno.guangxi.http.api.DeleteCarApi;
import com.beldeno.guangxi.http.api.OrderUrlApi;
import com.beldeno.guangxi.http.glide.GlideApp;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.http.model.HttpListData;
import com.beldeno.guangxi.ui.adapter.CarListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarListActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private ShapeLinearLayout mLlNoData;
    private WrapRecyclerView mRvCar;
    private ShapeTextView mTvTost;
    private ShapeLinearLayout mLlTatol;
    private ShapeImageView mImgTatol;
    private ShapeTextView mTvPrice;
    private ShapeTextView mTvPay;

    private SmartRefreshLayout mRefreshLayout;

    /**
     * True while the select-all row shows the checked icon; every place that changes it also
     * reloads mImgTatol, so flag and icon stay in step.
     */
    private boolean istatol = false;
    /**
     * True while the list is in delete mode; onRightClick flips it and each successful load sets
     * it back to false.
     */
    private boolean isdetele = false;

    private CarListAdapter madapter;

    /**
     * Raw items from the last successful load, used for the bought-hours total and for select-all.
     * It is empty until the first load succeeds.
     */
    private List<CarListNumberApi.Bean> detitleList = new ArrayList<>();
    /**
     * Flattened course list last handed to the adapter; rebuilt from detitleList on each
     * successful load and null before the first one.
     */
    private List<CarListNumberApi.Bean.CourseDataRespListDTO> kecList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_list;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so seleListData receives CarBean events
        // only while this screen exists.
        EventBus.getDefault().register(this);
        mLlNoData = findViewById(R.id.ll_no_data);
        mRvCar = findViewById(R.id.rv_car);
        mTvTost = findViewById(R.id.tv_tost);
        mLlTatol = findViewById(R.id.ll_tatol);
        mImgTatol = findViewById(R.id.img_tatol);
        mTvPrice = findViewById(R.id.tv_price);
        mTvPay = findViewById(R.id.tv_pay);

        mRefreshLayout = findViewById(R.id.refreshLayout);

        // Only a refresh listener is set, and getCarNumber always asks for page 1, so the whole
        // cart comes in one request of at most 100 entries.
        mRefreshLayout.setOnRefreshListener(this);

        madapter = new CarListAdapter(this);
        mRvCar.setAdapter(madapter);

        setOnClickListener(mLlTatol, mTvPay);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than initData fetches the cart again each time the screen
        // comes back, for example after the payment page opened by payOrder.
        getCarNumber();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Toggles delete mode. Selection is first cleared through seleTatol, which also redraws the
     * totals with nothing added. Then every course and each of its sections gets the same isdetele
     * flag, so the adapter can show its delete state.
     */
    @Override
    public void onRightClick(View view) {
        seleTatol(false);
        istatol = false;
        GlideApp.with(getContext())
                .load(R.mipmap.icon_select_no)
                .into(mImgTatol);
        // Already in delete mode, so clear the flags and leave it; the else branch sets them and
        // enters it.
        if (isdetele) {
            List<CarListNumberApi.Bean.CourseDataRespListDTO> data = madapter.getData();
            for (CarListNumberApi.Bean.CourseDataRespListDTO bean : data) {
                bean.setIsdetele(false);
                List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> sectionList = bean.getSectionList();
                for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection sectionbean : sectionList) {
                    sectionbean.setIsdetele(false);
                }
            }

            madapter.setData(data);
            isdetele = false;
        } else {
            List<CarListNumberApi.Bean.CourseDataRespListDTO> data = madapter.getData();
            for (CarListNumberApi.Bean.CourseDataRespListDTO bean : data) {
                bean.setIsdetele(true);
                List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> sectionList = bean.getSectionList();
                for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection sectionbean : sectionList) {
                    sectionbean.setIsdetele(true);
                }
            }
            madapter.setData(data);
            isdetele = true;
        }
    }

    /**
     * Runs on the main thread because it updates views. An event with isdetele set asks to delete
     * the given section or course; any other event means a section's selection changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seleListData(CarBean carBean) {
        if (carBean.isIsdetele()) {
            // Selection and the select-all icon are reset before the delete request goes out; the
            // reload after deletion then takes selection from the server.
            seleTatol(false);
            istatol = false;
            GlideApp.with(getContext())
                    .load(R.mipmap.icon_select_no)
                    .into(mImgTatol);
            deleteCourse(carBean.getSectionId(), carBean.getChapterId(), carBean.getCourseId());
        } else {
            // A course is marked hours-selected only if every section in it is selected, and
            // IsTatol stays true only if every section in every course is. For example, a course
            // with sections selected, selected, unselected becomes unselected and the select-all
            // icon turns off. With an empty list nothing clears IsTatol, so the icon shows
            // checked.
            boolean IsTatol = true;
            List<CarListNumberApi.Bean.CourseDataRespListDTO> data = madapter.getData();
            for (CarListNumberApi.Bean.CourseDataRespListDTO bean : data) {
                bean.setHoursSelect(true);
                List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> sectionList = bean.getSectionList();
                for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection sectionbean : sectionList) {
                    if (sectionbean.isSelect() == false) {
                        bean.setHoursSelect(false);
                        IsTatol = false;
                    }
                }
            }
            madapter.setData(data);
            if (IsTatol) {
                istatol = true;
                GlideApp.with(getContext())
                        .load(R.mipmap.icon_select_yes)
                        .into(mImgTatol);
            } else {
                istatol = false;
                GlideApp.with(getContext())
                        .load(R.mipmap.icon_select_no)
                        .into(mImgTatol);
            }
            // Bought hours come from every loaded entry; added hours and price come only from
            // selected sections. With bought hours 4 and 6 and selected sections of 2 and 3 hours
            // priced 19.9 and 5, the text reads 10, 5 and 15 hours and the price ¥24.90.
            BigDecimal buyTotal = new BigDecimal(0);
            for (CarListNumberApi.Bean buybean : detitleList) {
                buyTotal = buyTotal.add(new BigDecimal(buybean.getIsBuyHour()));
            }
            BigDecimal type = new BigDecimal(0);
            BigDecimal price = new BigDecimal(0);
            List<CarListNumberApi.Bean.CourseDataRespListDTO> typeList = madapter.getData();
            for (CarListNumberApi.Bean.CourseDataRespListDTO typebean : typeList) {
                List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> courseSectionList = typebean.getSectionList();
                for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection beansection : courseSectionList) {
                    if (beansection.isSelect()) {
                        type = type.add(new BigDecimal(beansection.getClassHour()));
                        price = price.add(new BigDecimal(beansection.getPrice()));
                    }

                }
            }
            BigDecimal typeTotal = buyTotal.add(type);


            mTvTost.setText("当前计划您已购买" + buyTotal + "学时课程，当前订单已加入" + type + "学时，结算后课程总学时为" + typeTotal + "学时");
            // Rounds half up to two places, so 24.905 shows as ¥24.91.
            mTvPrice.setText("¥" + price.setScale(2, BigDecimal.ROUND_HALF_UP));
        }
    }

    /**
     * Builds the list of section keys to delete from the adapter data and posts them in one
     * DeleteCarApi request. With a section id, every section whose id equals it is sent, not just
     * the first match.
     */
    private void deleteCourse(String sectionId, String chapterId, String courseId) {
        List<CarListBean> deteles = new ArrayList<>();
        // An empty section id means the whole course is removed
        if ("".equals(sectionId)) {
            List<CarListNumberApi.Bean.CourseDataRespListDTO> list = madapter.getData();
            for (CarListNumberApi.Bean.CourseDataRespListDTO chapterItem : list) {
                List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> sectionList = chapterItem.getSectionList();
                for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection section : sectionList) {
                    // Ids are turned into strings with + "" so they compare against the String
                    // arguments whatever their numeric type.
                    String idString = section.getCourseId() + "";
                    if (idString.equals(courseId)) {
                        CarListBean carbean = new CarListBean();
                        carbean.setSectionId(section.getSectionId() + "");
                        carbean.setCourseId(section.getCourseId() + "");
                        carbean.setChapterId(section.getChapterId() + "");
                        deteles.add(carbean);
                    }
                }

            }

        } else {
            List<CarListNumberApi.Bean.CourseDataRespListDTO> list = madapter.getData();
            for (CarListNumberApi.Bean.CourseDataRespListDTO chapterItem : list) {
                List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> sectionList = chapterItem.getSectionList();
                for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection section : sectionList) {
                    String idString = section.getSectionId() + "";
                    if (idString.equals(sectionId)) {
                        CarListBean carbean = new CarListBean();
                        carbean.setSectionId(section.getSectionId() + "");
                        carbean.setCourseId(section.getCourseId() + "");
                        carbean.setChapterId(section.getChapterId() + "");
                        deteles.add(carbean);
                    }

                }

            }
        }

        // On success the cart is reloaded, which rebuilds the list from the server and ends delete
        // mode through isdetele = false. On failure no local state changes.
        EasyHttp.post(this)
                .api(new DeleteCarApi().setShopCertDelList(deteles))
                .request(new HttpCallback<HttpData<DeleteCarApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<DeleteCarApi.Bean> result) {
                        getCarNumber();

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }


    @Override
    public void onClick(View v) {

        // The pay button places an order; the select-all row toggles selection of all sections
        // whose putOnStatus is 1.
        if (v.getId() == R.id.tv_pay) {
            CreateOrder();
        }
        if (v.getId() == R.id.ll_tatol) {
            if (istatol) {
                seleTatol(false);
                istatol = false;
                GlideApp.with(getContext())
                        .load(R.mipmap.icon_select_no)
                        .into(mImgTatol);

            } else {
                seleTatol(true);
                istatol = true;
                GlideApp.with(getContext())
                        .load(R.mipmap.icon_select_yes)
                        .into(mImgTatol);
            }

        }

    }

    /**
     * Collects the id triple of every selected section across all courses and sends it as one
     * order with type "1" and source "ANDROID". A created order goes straight to payOrder with its
     * id.
     */
    private void CreateOrder() {
        List<CarListBean> list = new ArrayList<>();
        List<CarListNumberApi.Bean.CourseDataRespListDTO> gouwuche = madapter.getData();
        for (CarListNumberApi.Bean.CourseDataRespListDTO bean : gouwuche) {
            List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> sectionList = bean.getSectionList();
            for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection sectionbean : sectionList) {
                if (sectionbean.isSelect()) {
                    CarListBean carbean = new CarListBean();
                    carbean.setSectionId(sectionbean.getSectionId() + "");
                    carbean.setCourseId(sectionbean.getCourseId() + "");
                    carbean.setChapterId(sectionbean.getChapterId() + "");
                    list.add(carbean);
                }
            }
        }

        // Nothing is sent when no section is selected; the user only gets a prompt.
        if (list.size() == 0) {
            toast("请选择课程小节");
            return;
        }

        EasyHttp.post(this)
                .api(new CreateOrderApi().setOrderItemReqs(list).setOrderTypeId("1").setOrderSource("ANDROID"))
                .request(new HttpCallback<HttpData<CreateOrderApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<CreateOrderApi.Bean> result) {
                        // Order creation and payment run in sequence: the pay URL can only be
                        // requested once the server has returned the new order id.
                        payOrder(result.getData().getOrderId() + "");
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });

    }

    /**
     * Asks the server for a payment URL for the order and opens it in BrowserActivity; on failure
     * no page is opened.
     */
    private void payOrder(String orderId) {
        EasyHttp.post(this)
                .api(new OrderUrlApi().setOrderId(orderId).setOs("ANDROID"))
                .request(new HttpCallback<HttpData<OrderUrlApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<OrderUrlApi.Bean> result) {
                        BrowserActivity.start(CarListActivity.this, result.getData().getUrl());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }

    /**
     * Sets or clears selection on the courses and sections whose putOnStatus is 1, then hands the
     * courses from detitleList back to the adapter in load order. It then recomputes the same
     * totals as seleListData. It is called with false before delete mode toggles and before a
     * deletion.
     */
    private void seleTatol(boolean isselect) {
        List<CarListNumberApi.Bean.CourseDataRespListDTO> beanlist = new ArrayList<>();
        for (CarListNumberApi.Bean courseDataRespListDTO : detitleList) {
            for (CarListNumberApi.Bean.CourseDataRespListDTO xiugai : courseDataRespListDTO.getCourseDataRespList()) {
                // Only entries with putOnStatus 1 change. An entry with any other status keeps its
                // current selection, so select-all can still leave such sections unselected and
                // out of the order.
                if(xiugai.getPutOnStatus()==1){
                    xiugai.setHoursSelect(isselect);
                }

                List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> sectionList = xiugai.getSectionList();
                for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection sectionbean : sectionList) {
                    if(sectionbean.getPutOnStatus()==1){
                        sectionbean.setSelect(isselect);
                    }
                }
                // Every course is added back, whatever its status, so the list shown stays
                // complete.
                beanlist.add(xiugai);
            }
        }
        madapter.setData(beanlist);


        BigDecimal buyTotal = new BigDecimal(0);

        for (CarListNumberApi.Bean buybean : detitleList) {
            buyTotal = buyTotal.add(new BigDecimal(buybean.getIsBuyHour()));
        }
        BigDecimal type = new BigDecimal(0);
        BigDecimal price = new BigDecimal(0);
        List<CarListNumberApi.Bean.CourseDataRespListDTO> typeList = madapter.getData();
        for (CarListNumberApi.Bean.CourseDataRespListDTO typebean : typeList) {
            List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> courseSectionList = typebean.getSectionList();
            for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection beansection : courseSectionList) {
                if (beansection.isSelect()) {
                    type = type.add(new BigDecimal(beansection.getClassHour()));
                    price = price.add(new BigDecimal(beansection.getPrice()));
                }

            }
        }
        BigDecimal typeTotal = buyTotal.add(type);


        mTvTost.setText("当前计划您已购买" + buyTotal + "学时课程，当前订单已加入" + type + "学时，结算后课程总学时为" + typeTotal + "学时");
        mTvPrice.setText("¥" + price.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * Loads the cart, rebuilds the adapter list, toggles the empty view and refreshes both totals.
     * The list is rebuilt from the response, so any delete mode or local change the server did not
     * report is dropped.
     */
    private void getCarNumber() {
        EasyHttp.post(this)
                .api(new CarListNumberApi().setPage(1).setSize(100))
                .request(new HttpCallback<HttpListData<CarListNumberApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<CarListNumberApi.Bean> result) {
                        // Both refresh indicators are closed on success and on failure, so the
                        // spinner ends whichever way the request finishes.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        detitleList = new ArrayList<>();
                        detitleList.clear();
                        detitleList.addAll(result.getData().getItems());
                        kecList = new ArrayList<>();
                        kecList.clear();
                        // Flatten each course's chapters into a single section list
                        for (CarListNumberApi.Bean bean : detitleList) {
                            List<CarListNumberApi.Bean.CourseDataRespListDTO> chapterListBeans = bean.getCourseDataRespList();
                            for (CarListNumberApi.Bean.CourseDataRespListDTO chapterItem : chapterListBeans) {
                                List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> courseSectionList = new ArrayList<>();
                                List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseChapterDataRespListDTO> list = chapterItem.getCourseChapterDataRespList();
                                for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseChapterDataRespListDTO itemBean : list) {
                                    List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO> sectionList = itemBean.getCourseSectionDataRespList();
                                    for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO sectionBean : sectionList) {
                                        // Each section is copied into a new CourseSection and
                                        // takes its isSelect value from the server, so selection
                                        // shown after a reload is whatever the server reports.
                                        CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection section = new CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection();
                                        section.setChapterId(sectionBean.getChapterId());
                                        section.setClassHour(sectionBean.getClassHour());
                                        section.setSectionId(sectionBean.getSectionId());
                                        section.setSelect(sectionBean.isSelect());
                                        section.setIsDel(sectionBean.getIsDel());
                                        section.setSectionName(sectionBean.getSectionName());
                                        section.setPrice(sectionBean.getPrice());
                                        section.setSectionSequenceNum(sectionBean.getSectionSequenceNum());
                                        section.setPutOnStatus(sectionBean.getPutOnStatus());
                                        section.setCourseId(sectionBean.getCourseId());
                                        courseSectionList.add(section);
                                    }

                                }
                                // The flat section list replaces the chapter nesting for the
                                // adapter; the course object itself is reused from detitleList,
                                // not copied.
                                chapterItem.setSectionList(courseSectionList);
                                kecList.add(chapterItem);
                            }
                        }
                        madapter.setData(kecList);
                        // An empty list shows the no-data layout and hides the list; otherwise the
                        // reverse.
                        if (kecList == null || kecList.size() == 0) {
                            mLlNoData.setVisibility(View.VISIBLE);
                            mRvCar.setVisibility(View.GONE);
                        } else {
                            mLlNoData.setVisibility(View.GONE);
                            mRvCar.setVisibility(View.VISIBLE);
                        }
                        BigDecimal buyTotal = new BigDecimal(0);
                        for (CarListNumberApi.Bean bean : detitleList) {
                            buyTotal = buyTotal.add(new BigDecimal(bean.getIsBuyHour()));
                        }
                        BigDecimal type = new BigDecimal(0);
                        BigDecimal price = new BigDecimal(0);

                        List<CarListNumberApi.Bean.CourseDataRespListDTO> typeList = madapter.getData();
                        for (CarListNumberApi.Bean.CourseDataRespListDTO typebean : typeList) {
                            List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> courseSectionList = typebean.getSectionList();

                            for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection beansection : courseSectionList) {
                                if (beansection.isSelect()) {
                                    type = type.add(new BigDecimal(beansection.getClassHour()));
                                    price = price.add(new BigDecimal(beansection.getPrice()));

                                }

                            }

                        }
                        BigDecimal typeTotal = buyTotal.add(type);
                        mTvTost.setText("当前计划您已购买" + buyTotal + "学时课程，当前订单已加入" + type + "学时，结算后课程总学时为" + typeTotal + "学时");
                        mTvPrice.setText("¥" + price.setScale(2, BigDecimal.ROUND_HALF_UP));
                        // A fresh list carries no delete flags, so the mode flag is reset to
                        // match.
                        isdetele = false;

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Select-all is switched off before reloading; the totals and per-section selection then
        // come from the new response.
        istatol = false;
        GlideApp.with(getContext())
                .load(R.mipmap.icon_select_no)
                .into(mImgTatol);
        getCarNumber();
    }

    /**
     * Nothing to do: the whole cart arrives as one page.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }


}
