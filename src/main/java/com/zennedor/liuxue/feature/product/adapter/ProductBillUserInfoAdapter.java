/*
 * Shows one form per traveller on a product order in a RecyclerView, or a read-only view of the
 * same data when isForShow is true. Each row is bound to the ProductBillUserInfoBean at its
 * position. Text-change streams write typed values into that bean, the self switch fills or resets
 * the fields, and getAllData checks every bean before handing the list back. Two pickers return
 * results later: the country activity posts a PHONE_CODE event on RxBus, and the relationship
 * OptionsPickerView runs its select callback. Both write to the row held in the shared
 * mCurrentPosition and mUserInfoViewHolder, so a click handler must set those before a picker
 * opens.
 */
package com.zennedor.liuxue.feature.product.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.country.SelectcountryoneActivity;
import com.zennedor.liuxue.feature.product.bean.ProductBillUserInfoBean;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.RxBus;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.utils.UserDataUtils;
import com.zennedor.liuxue.utils.input.EmojiFilter;
import com.zennedor.liuxue.utils.input.IDCardUtil;
import com.zennedor.liuxue.utils.input.SpecialCharFilter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every row uses the same layout and holder type, and getItemCount is the bean list size, so the
 * list length sets the row count.
 */
public class ProductBillUserInfoAdapter extends RecyclerView.Adapter<ProductBillUserInfoAdapter.UserInfoViewHolder> {
    /**
     * Starts empty and is replaced by reference when the constructor or resetData gets a non-empty
     * list, so edits made in rows land in the caller's bean objects.
     */
    private List<ProductBillUserInfoBean> productBillUserInfoBeanList = new ArrayList<>();

    /**
     * Looks up the row's views once per inflated layout; onBindViewHolder rewires their listeners
     * and streams on every bind.
     */
    public class UserInfoViewHolder extends RecyclerView.ViewHolder {
        private Switch aSwitch;
        private EditText familyNameEd, phoneEd, passPortEd, idEd;
        private TextView yourselfTV, relationShipTv, phoneCodeTv, fullNameTv, familyNameTv, givenNameTv;
        private ImageView trangleIv;
        private RelativeLayout relativeLayout, phoneCodeRl, fullNameRl, familyNameRl, givenNameRl;
        private EditText givenNameEd;
        /**
         * Holds this holder's text-change subscriptions. onBindViewHolder clears it before
         * subscribing again, so a recycled holder stops writing into the row it showed before.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();

        public UserInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            aSwitch = (Switch) itemView.findViewById(R.id.product_bill_switch);
            familyNameEd = (EditText) itemView.findViewById(R.id.product_bill_family_name_ed);
            familyNameTv = itemView.findViewById(R.id.product_bill_family_name_tv_content);
            givenNameEd = itemView.findViewById(R.id.product_bill_given_family_name_ed);
            givenNameTv = itemView.findViewById(R.id.product_bill_given_family_name_tv_content);

            phoneEd = (EditText) itemView.findViewById(R.id.product_bill_phone_ed);
            idEd = (EditText) itemView.findViewById(R.id.product_bill_id_ed);
            passPortEd = (EditText) itemView.findViewById(R.id.product_bill_pass_port_ed);
            yourselfTV = (TextView) itemView.findViewById(R.id.product_bill_yourself_tv);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.product_bill_relationship_rl);
            relationShipTv = (TextView) itemView.findViewById(R.id.product_bill_relationship_tv_content);
            phoneCodeRl = (RelativeLayout) itemView.findViewById(R.id.product_bill_phone_code_rl);
            phoneCodeTv = (TextView) itemView.findViewById(R.id.product_bill_phone_code_tv);
            trangleIv = (ImageView) itemView.findViewById(R.id.product_bill_relationship_iv);

            fullNameTv = itemView.findViewById(R.id.product_bill_given_full_tv_content);
            fullNameRl = itemView.findViewById(R.id.product_bill_full_name_rl);
            familyNameRl = itemView.findViewById(R.id.product_bill_family_name_rl);
            givenNameRl = itemView.findViewById(R.id.product_bill_given_family_name_rl);

        }
    }

    /**
     * Relationship labels shown by the picker. The picker's selected index is read back from this
     * same list, so the order here is the order on screen.
     */
    private ArrayList<String> emergencycontact = new ArrayList<>();
    /**
     * One relationship picker shared by all rows; the row it writes to depends on mCurrentPosition
     * and mUserInfoViewHolder at the moment of selection.
     */
    private OptionsPickerView pvCustomOptionstwo;
    private Context mContext;
    /**
     * Index of the row that last opened a picker. The PHONE_CODE handler and the relationship
     * callback both use it to choose the bean. It starts at 0, so an event before any click goes
     * to the first row.
     */
    private int mCurrentPosition = 0;
    /**
     * Holder whose views the pickers update. It is set by picker clicks and also by every bind, so
     * without a click it points at the holder bound most recently.
     */
    private UserInfoViewHolder mUserInfoViewHolder;
    /**
     * When true, rows display existing beans read-only, and no relationship click handler is
     * attached.
     */
    private boolean isForShow = false;

    public ProductBillUserInfoAdapter(Context context, List<ProductBillUserInfoBean> dataList, Boolean isForShow) {
        // A null or empty dataList keeps the default empty list, so the adapter shows no rows.
        if (dataList != null && dataList.size() != 0) {
            this.productBillUserInfoBeanList = dataList;
        }
        this.mContext = context;
        this.isForShow = isForShow;
        // Events from the country picker come back here. Only "PHONE_CODE" messages are handled.
        // The chosen code gets a "+" prefix and goes to the holder and row that were last recorded
        // by a phone-code click. This writes into the adapter's current list, including one
        // passed later to resetData. Any NullPointerException inside is swallowed.
        RxBus.getInstance().
                toObservable().
                map(obj -> (EventMsg) obj).
                subscribe(eventMsg -> {
                    if (eventMsg.getMassageTag().equals("PHONE_CODE")) {
                        try {
                            if (null != mUserInfoViewHolder) {
                                mUserInfoViewHolder.phoneCodeTv.setText("+" + eventMsg.getMsg());
                            }
                            if (null != productBillUserInfoBeanList) {
                                productBillUserInfoBeanList.get(mCurrentPosition).setPhoneCountryCode("+" + eventMsg.getMsg());
                            }
                        } catch (NullPointerException npe) {
                        }
                    }
                });
        // getCardData must run first, because initCustomOptionPicker hands emergencycontact to the
        // picker through setPicker.
        getCardData();
        initCustomOptionPicker();
    }

    @NonNull
    @Override
    public UserInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bill_user_info, parent, false);
        UserInfoViewHolder userInfoViewHolder = new UserInfoViewHolder(view);
        return userInfoViewHolder;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull UserInfoViewHolder holder, int position) {
        // Recorded on every bind so the pickers have a holder even before any click; a later click
        // replaces it with the clicked row.
        mUserInfoViewHolder = holder;
        // This listener is set before the isForShow branch below. That branch removes it before
        // its setChecked call, so it does not run there.
        holder.aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogUtils.Companion.d("onCheckedChanged" + isChecked);
            // Self: hides the relationship and phone-code rows and marks the bean as the buyer.
            if (isChecked) {
                holder.yourselfTV.setText(mContext.getString(R.string.self));
                holder.relativeLayout.setVisibility(View.GONE);
                productBillUserInfoBeanList.get(position).setYourSelf(true);


                holder.phoneCodeRl.setVisibility(View.GONE);
                // When logged in, the saved profile is copied into the inputs. Names, id, passport
                // and phone reach the bean through the text-change subscriptions set up below;
                // only the country code is written to the bean directly.
                if (UserDataUtils.getInstance().isUserLogin()) {
                    holder.familyNameEd.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "LastName"));
                    holder.givenNameEd.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "FirstName"));
                    holder.idEd.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "IdCard"));
                    holder.passPortEd.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "PassPort"));
                    // Removes the saved country code from the saved number, e.g. "+8612345" with
                    // code "+86" gives "12345".
                    holder.phoneEd.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER").replace(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "CountryPhoneCode"), ""));
                    productBillUserInfoBeanList.get(position).setPhoneCountryCode(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "CountryPhoneCode"));
                    // Keeps the account number fixed while the row is marked as self; the non-self
                    // branch turns editing back on.
                    holder.phoneEd.setEnabled(false);
                }

            } else {
                // Not self: shows the relationship and phone-code rows again and lets the phone be
                // edited.
                holder.yourselfTV.setText(mContext.getString(R.string.non_self));
                holder.relativeLayout.setVisibility(View.VISIBLE);
                productBillUserInfoBeanList.get(position).setYourSelf(false);

                holder.phoneCodeRl.setVisibility(View.VISIBLE);
                holder.phoneEd.setEnabled(true);
                ProductBillUserInfoBean itemData = productBillUserInfoBeanList.get(position);
                if (!checkItemEmpty(itemData)) {
                    // A cleared row falls back to "+86". Name is cleared through setName, while
                    // the family and given names are cleared by the emptied inputs feeding their
                    // streams.
                    itemData.setPhoneCountryCode("+86");
                    itemData.setPhone("");
                    itemData.setRelationShip("");
                    itemData.setPassPort("");
                    itemData.setName("");
                    itemData.setId("");

                    holder.familyNameTv.setText("");
                    holder.familyNameEd.setText("");
                    holder.givenNameTv.setText("");
                    holder.givenNameEd.setText("");
                    holder.relationShipTv.setText("");
                    holder.phoneEd.setText("");
                    holder.passPortEd.setText("");
                    holder.idEd.setText("");
                    // Hides the relationship label and shows the arrow, the same empty state the
                    // picker callback uses when its label is empty.
                    holder.relationShipTv.setVisibility(View.GONE);
                    holder.trangleIv.setVisibility(View.VISIBLE);
                }
            }
        });

        /*input filters*/
        holder.idEd.setFilters(new InputFilter[]{new SpecialCharFilter(), new EmojiFilter(), new InputFilter.LengthFilter(18)});
        // Length caps are id 18, family name 30 and phone 20, with none on passport. Each bind
        // replaces the filter arrays set on an earlier bind.
        holder.familyNameEd.setFilters(new InputFilter[]{new SpecialCharFilter(), new EmojiFilter(), new InputFilter.LengthFilter(30)});
        holder.phoneEd.setFilters(new InputFilter[]{new SpecialCharFilter(), new EmojiFilter(), new InputFilter.LengthFilter(20)});
        holder.passPortEd.setFilters(new InputFilter[]{new SpecialCharFilter(), new EmojiFilter()});
        // Drops the previous bind's subscriptions before adding new ones; otherwise a recycled
        // holder would update both its old and its new bean.
        holder.disposables.clear();
        // skipInitialValue stops the subscription from writing the view's current text into the
        // bean right away. The 500 ms debounce holds the id check until typing pauses, so the
        // toast does not appear on every key.
        Observable<CharSequence> idObservable = RxTextView.textChanges(holder.idEd).skipInitialValue().debounce(500, TimeUnit.MILLISECONDS);
        holder.disposables.add(idObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence key) {
                LogUtils.Companion.d("accept--->");
                // Checks only once 15 or more characters are entered, e.g. a 14-character value is
                // stored unchecked. An invalid value only raises a toast and is still stored;
                // getAllData applies the final check.
                if (key.toString().length() >= 15) {
                    if (!IDCardUtil.isValidatedAllIdcard(key.toString())) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), mContext.getString(R.string.id_format_error));
                    }
                }
                productBillUserInfoBeanList.get(position).setId(key.toString());
            }
        }));

        Observable<CharSequence> phoneObservable = RxTextView.textChanges(holder.phoneEd).skipInitialValue().debounce(0, TimeUnit.MILLISECONDS);
        holder.disposables.add(phoneObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence key) {
                // In read-only mode phoneEd is given "code-number" display text further down, and
                // this guard keeps that text out of the bean's phone field.
                if (!isForShow) {
                    if (holder.aSwitch.isChecked()) {
                        productBillUserInfoBeanList.get(position).setPhone(key.toString());
                    } else {
                        productBillUserInfoBeanList.get(position).setPhone(key.toString());
                    }
                }
            }
        }));

        // Family name, given name and passport inputs feed lastName, firstName and passPort of the
        // bound bean. setText calls elsewhere in this method reach the bean through these streams
        // too.
        Observable<CharSequence> familyNameObservable = RxTextView.textChanges(holder.familyNameEd).skipInitialValue().debounce(0, TimeUnit.MILLISECONDS);
        holder.disposables.add(familyNameObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence key) {
                productBillUserInfoBeanList.get(position).setLastName(key.toString());
            }
        }));

        Observable<CharSequence> givenNameObservable = RxTextView.textChanges(holder.givenNameEd).skipInitialValue().debounce(0, TimeUnit.MILLISECONDS);
        holder.disposables.add(givenNameObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence key) {
                productBillUserInfoBeanList.get(position).setFirstName(key.toString());
            }
        }));

        Observable<CharSequence> passPortNameObservable = RxTextView.textChanges(holder.passPortEd).skipInitialValue().debounce(0, TimeUnit.MILLISECONDS);
        holder.disposables.add(passPortNameObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence key) {
                productBillUserInfoBeanList.get(position).setPassPort(key.toString());
            }
        }));

        // Records which row and holder the returned PHONE_CODE event belongs to, then opens the
        // country activity. The result comes back through the RxBus subscription made in the
        // constructor.
        RxViewUtils.clicks(holder.phoneCodeRl, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mCurrentPosition = position;
                mUserInfoViewHolder = holder;
                Intent intent = new Intent(mContext, SelectcountryoneActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Read-only mode copies values from the bean into the views and disables every input.
        if (isForShow) {
            holder.aSwitch.setOnCheckedChangeListener(null);
            holder.aSwitch.setChecked(productBillUserInfoBeanList.get(position).isYourSelf());
            holder.idEd.setText(productBillUserInfoBeanList.get(position).getId());
            holder.idEd.setEnabled(false);
            holder.passPortEd.setText(productBillUserInfoBeanList.get(position).getPassPort());
            holder.passPortEd.setEnabled(false);

            // Joins code and number for display, e.g. "+86" and "12345" show as "+86-12345".
            String phone = productBillUserInfoBeanList.get(position).getPhoneCountryCode() + "-" + productBillUserInfoBeanList.get(position).getPhone();

            holder.phoneEd.setText(phone);
            holder.phoneEd.setEnabled(false);

            String lastName = productBillUserInfoBeanList.get(position).getLastName();
            String firstName = productBillUserInfoBeanList.get(position).getFirstName();

            // The name EditTexts are filled but hidden; the TextViews show the same names.
            holder.familyNameEd.setText(lastName);
            holder.familyNameEd.setEnabled(false);
            holder.familyNameEd.setVisibility(View.GONE);
            holder.familyNameTv.setText(lastName);
            holder.familyNameTv.setVisibility(View.VISIBLE);

            holder.givenNameEd.setText(firstName);
            holder.givenNameEd.setEnabled(false);
            holder.givenNameEd.setVisibility(View.GONE);
            holder.givenNameTv.setText(firstName);
            holder.givenNameTv.setVisibility(View.VISIBLE);

            // Joins family then given name with no space, e.g. "Li" and "Wei" give "LiWei". A null
            // or empty part drops out, so "Li" alone gives "Li".
            String fullName = (TextUtils.isEmpty(lastName) ? "" : lastName) + (TextUtils.isEmpty(firstName) ? "" : firstName);
            holder.fullNameTv.setText(fullName);
            holder.fullNameRl.setVisibility(View.VISIBLE);
            // Only the combined full-name row is shown in this mode; the separate family and given
            // name rows are hidden.
            holder.familyNameRl.setVisibility(View.GONE);
            holder.givenNameRl.setVisibility(View.GONE);


            // The switch and phone-code picker are hidden because nothing can change here;
            // yourselfTV shows the self state in text instead.
            holder.aSwitch.setVisibility(View.GONE);
            holder.phoneCodeRl.setVisibility(View.GONE);


            holder.yourselfTV.setText(productBillUserInfoBeanList.get(position).isYourSelf() ? mContext.getString(R.string.self) : mContext.getString(R.string.non_self));
            // Self rows hide the relationship row. Other rows show the stored relationship text in
            // place of the arrow.
            if (productBillUserInfoBeanList.get(position).isYourSelf()) {
                holder.yourselfTV.setText(mContext.getString(R.string.self));
                holder.relativeLayout.setVisibility(View.GONE);
            } else {
                holder.yourselfTV.setText(mContext.getString(R.string.non_self));
                holder.relativeLayout.setVisibility(View.VISIBLE);
                holder.relationShipTv.setText(productBillUserInfoBeanList.get(position).getRelationShip());
                holder.trangleIv.setVisibility(View.GONE);
                holder.relationShipTv.setVisibility(View.VISIBLE);
                holder.relativeLayout.setEnabled(true);

            }
        } else {
            // Only edit mode can open the relationship picker. The click records this row before
            // showing it, so the picker callback writes here.
            RxViewUtils.clicks(holder.relativeLayout, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    mCurrentPosition = position;
                    mUserInfoViewHolder = holder;
                    if (null != pvCustomOptionstwo) {
                        pvCustomOptionstwo.show();
                    }

                }
            });
            // Edit mode uses the EditTexts for names, so their read-only TextViews are hidden.
            holder.familyNameTv.setVisibility(View.GONE);
            holder.givenNameTv.setVisibility(View.GONE);
        }
    }

    private boolean checkItemEmpty(ProductBillUserInfoBean itemData) {
        if (!TextUtils.isEmpty(itemData.getId()) && !TextUtils.isEmpty(itemData.getName()) && !TextUtils.isEmpty(itemData.getPassPort()) && !TextUtils.isEmpty(itemData.getPhone()) && !TextUtils.isEmpty(itemData.getRelationShip())) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * Checks rows in order and returns null at the first problem, after a toast naming it. The
     * order is family name, given name, phone, id, passport, then relationship for non-self rows.
     * A null or empty list is returned as it is, with no checks.
     */
    public List<ProductBillUserInfoBean> getAllData() {
        if (null != productBillUserInfoBeanList && productBillUserInfoBeanList.size() != 0) {
            String fillInPrefix = mContext.getString(R.string.please_fill_in);
            List<ProductBillUserInfoBean> selfDataList = new ArrayList<>();
            for (int i = 0; i < productBillUserInfoBeanList.size(); i++) {
                ProductBillUserInfoBean mProductBillUserInfoBean = productBillUserInfoBeanList.get(i);
                if (TextUtils.isEmpty(mProductBillUserInfoBean.getLastName())) {
                    ToastUtils.Companion.showToast(BaseApplication.getmContext(), fillInPrefix + mContext.getString(R.string.family_name));
                    return null;
                }
                if (TextUtils.isEmpty(mProductBillUserInfoBean.getFirstName())) {
                    ToastUtils.Companion.showToast(BaseApplication.getmContext(), fillInPrefix + mContext.getString(R.string.given_name));
                    return null;
                }
                String phone = mProductBillUserInfoBean.getPhone();
                // A phone of four characters or fewer is treated as missing, e.g. "1234" is
                // rejected and "12345" passes.
                if (TextUtils.isEmpty(phone) || phone.length() <= 4) {
                    ToastUtils.Companion.showToast(BaseApplication.getmContext(), fillInPrefix + mContext.getString(R.string.cellphone_number));
                    return null;
                } else {
                    String id = mProductBillUserInfoBean.getId();

                    if (TextUtils.isEmpty(id)) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), fillInPrefix + mContext.getString(R.string.id_number));
                        return null;
                    } else {
                        // The id must be exactly 18 characters and pass IDCardUtil, so a
                        // 15-character id fails here even though the live check in
                        // onBindViewHolder starts at 15.
                        if (id.length() == 18) {
                            if (!IDCardUtil.isValidatedAllIdcard(id)) {
                                ToastUtils.Companion.showToast(BaseApplication.getmContext(), mContext.getString(R.string.id_format_error));
                                return null;
                            }
                        } else {
                            ToastUtils.Companion.showToast(BaseApplication.getmContext(), mContext.getString(R.string.id_format_error));
                            return null;
                        }
                    }

                    if (TextUtils.isEmpty(mProductBillUserInfoBean.getPassPort())) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), fillInPrefix + mContext.getString(R.string.passport_number));
                        return null;
                    }
                    // Relationship is required only for non-self rows; self rows are collected for
                    // the cross-check below.
                    if (!mProductBillUserInfoBean.isYourSelf()) {
                        String relationship = mProductBillUserInfoBean.getRelationShip();
                        if (TextUtils.isEmpty(relationship)) {
                            ToastUtils.Companion.showToast(BaseApplication.getmContext(), fillInPrefix + mContext.getString(R.string.relationship));
                            return null;
                        }

                    } else {
                        selfDataList.add(mProductBillUserInfoBean);
                    }
                }

            }
            // The conditions reduce to two or more self rows. The first self row is taken out, and
            // each remaining one must match its phone, id, name and passport; with three self
            // rows, rows two and three are each compared with row one. The removal affects only
            // selfDataList.
            if (null != selfDataList && selfDataList.size() != 0 && selfDataList.size() >= 2) {
                ProductBillUserInfoBean temp = selfDataList.get(0);
                selfDataList.remove(temp);
                for (int i = 0; i < selfDataList.size(); i++) {
                    if (!selfDataList.get(i).getPhone().equals(temp.getPhone())) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), mContext.getString(R.string.buyer_info_not_identical));
                        return null;
                    }
                    if (!selfDataList.get(i).getId().equals(temp.getId())) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), mContext.getString(R.string.buyer_info_not_identical));
                        return null;
                    }
                    if (!selfDataList.get(i).getName().equals(temp.getName())) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), mContext.getString(R.string.buyer_info_not_identical));
                        return null;
                    }
                    if (!selfDataList.get(i).getPassPort().equals(temp.getPassPort())) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), mContext.getString(R.string.buyer_info_not_identical));
                        return null;
                    }
                }
            }
            // Returns the adapter's own list, so the caller gets the same beans the rows edit.
            return productBillUserInfoBeanList;
        } else {
            return productBillUserInfoBeanList;
        }
    }

    @Override
    public int getItemCount() {
        return productBillUserInfoBeanList.size();
    }


    /**
     * Null or empty input is ignored and the old rows stay. Otherwise the list is swapped by
     * reference and every row is bound again.
     */
    public void resetData(List<ProductBillUserInfoBean> dataList) {
        if (null != dataList && dataList.size() != 0) {
            this.productBillUserInfoBeanList = dataList;
            notifyDataSetChanged();
        }
    }

    private void getCardData() {
        //选项1
        emergencycontact.add(mContext.getResources().getString(R.string.parents));
        // The add order is the order the picker shows and the index its callback returns.
        emergencycontact.add(mContext.getResources().getString(R.string.brothers));
        emergencycontact.add(mContext.getResources().getString(R.string.otherrelatives));
        emergencycontact.add(mContext.getResources().getString(R.string.other));
    }

    /**
     * Builds the picker once per adapter, with a custom layout whose finish and cancel controls
     * are wired below.
     */
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        pvCustomOptionstwo = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            LogUtils.Companion.d("options1-->" + options1);
            // options1 indexes emergencycontact. The label goes to the recorded holder and to the
            // bean at mCurrentPosition. mUserInfoViewHolder is used directly; a bind or a click
            // sets it before the picker can be shown.
            String tx = emergencycontact.get(options1);
            mUserInfoViewHolder.relationShipTv.setText(tx);
            // Shows the label and hides the arrow when text is set; otherwise it returns to the
            // arrow.
            if (!TextUtils.isEmpty(mUserInfoViewHolder.relationShipTv.getText().toString())) {
                mUserInfoViewHolder.trangleIv.setVisibility(View.GONE);
                mUserInfoViewHolder.relationShipTv.setVisibility(View.VISIBLE);
            } else {
                mUserInfoViewHolder.trangleIv.setVisibility(View.VISIBLE);
                mUserInfoViewHolder.relationShipTv.setVisibility(View.GONE);
            }
            productBillUserInfoBeanList.get(mCurrentPosition).setRelationShip(tx);
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
            final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
            tvSubmit.setOnClickListener(v1 -> {
                // returnData makes the picker run the select callback above with the current
                // choice, and dismiss then closes it. Cancel only closes, leaving the bean
                // unchanged.
                pvCustomOptionstwo.returnData();
                pvCustomOptionstwo.dismiss();
            });

            ivCancel.setOnClickListener(v12 -> pvCustomOptionstwo.dismiss());

        }).build();
        pvCustomOptionstwo.setPicker(emergencycontact);//添加数据
    }
}
