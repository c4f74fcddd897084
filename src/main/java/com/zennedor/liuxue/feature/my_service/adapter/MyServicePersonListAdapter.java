/*
 * Shows a list of previously used service contacts in a RecyclerView and reports which one the
 * user taps. The host fills the list with resetData and can append more with addData. Each change
 * triggers a full notifyDataSetChanged. onBindViewHolder builds the name, phone and
 * language-dependent relationship text for a row. Tapping a row forwards that row's bean to the
 * OnPersonSelectedCallback.
 */
package com.zennedor.liuxue.feature.my_service.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKHistoryUserListBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnPersonSelectedCallback;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;

import java.util.ArrayList;
import java.util.List;

public class MyServicePersonListAdapter extends RecyclerView.Adapter<MyServicePersonListAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until data arrives. After a non-empty resetData this
     * field points at the caller's own list rather than a copy, so later clear or addAll calls
     * change that list too.
     */
    private List<HKHistoryUserListBean.DataListBean> dataBeanList = new ArrayList<>();
    private Context mContext;
    private OnPersonSelectedCallback onPersonSelectedCallback;

    /**
     * The context inflates the row layouts and is passed along when a row click is recorded.
     */
    public MyServicePersonListAdapter(Context context) {
        mContext = context;
    }

    /**
     * A row click calls this callback without a null check, so it has to be set before the list
     * can be tapped.
     */
    public void setOnPersonSelectedCallback(OnPersonSelectedCallback onPersonSelectedCallback) {
        this.onPersonSelectedCallback = onPersonSelectedCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the row's layout params come from the
        // RecyclerView, while RecyclerView itself attaches the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_my_reserve_person_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Null or empty input clears whatever list is held now. Any other input replaces the
     * reference. In both cases the whole list is redrawn.
     */
    public void resetData(List<HKHistoryUserListBean.DataListBean> _dataBeanList) {
        if (_dataBeanList == null || _dataBeanList.size() == 0) {
            //所有的数据都没了
            dataBeanList.clear();
            notifyDataSetChanged();
        } else {
            dataBeanList = _dataBeanList;
            notifyDataSetChanged();
        }
    }

    /**
     * Null or empty input is ignored and nothing is redrawn. Otherwise the items are appended
     * after the current ones.
     */
    public void addData(List<HKHistoryUserListBean.DataListBean> _dataBeanList) {
        if (_dataBeanList != null && _dataBeanList.size() != 0) {
            dataBeanList.addAll(_dataBeanList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.reserve_service_person_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Last name goes first with no separator. For example, last "Smith" and first "Ann" give
        // "SmithAnn".
        String servePersonFisrtName = dataBeanList.get(position).getServeFirstName();
        String servePersonLastName = dataBeanList.get(position).getServeLastName();
        String servePersonFullName = servePersonLastName + servePersonFisrtName;
        holder.reserve_service_person_name_tv.setText(TextUtils.isEmpty(servePersonFullName) ? "" : servePersonFullName);

        // The country code and number are joined with no separator or plus sign.
        String phoneCode = dataBeanList.get(position).getServePhoneCountryCode();
        String cellPhone = dataBeanList.get(position).getServeCellphone();
        String phoneNumber = phoneCode+cellPhone;
        holder.reserve_person_phone_tv.setText(TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber);

        // The Chinese relation name is used when the app language is Chinese, and the English one
        // otherwise.
        String relationShip = "";
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            relationShip = dataBeanList.get(position).getRelationCnName();
        } else {
            relationShip = dataBeanList.get(position).getRelationEnName();
        }
        // Visibility is set in both branches because holders are recycled. A row that hid the view
        // for an empty relation would otherwise keep it hidden when rebound to a row that has one.
        if(TextUtils.isEmpty(relationShip)){
            holder.reserve_service_person_relationship_tv.setVisibility(View.GONE);
        }else {
            holder.reserve_service_person_relationship_tv.setVisibility(View.VISIBLE);
            holder.reserve_service_person_relationship_tv.setText(TextUtils.isEmpty(relationShip) ? "" : relationShip);
        }

        // This listener replaces the one set at the top of the method. It uses the position given
        // at bind time, records the click, then hands that row's bean to the callback.
        holder.reserve_service_person_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                onPersonSelectedCallback.OnPersonSelected(dataBeanList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Looks up the row's three text views and its clickable container once per inflated view, so
     * binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView reserve_service_person_name_tv;
        TextView reserve_service_person_relationship_tv;
        TextView reserve_person_phone_tv;
        RelativeLayout reserve_service_person_rl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            reserve_service_person_name_tv = (TextView) itemView.findViewById(R.id.reserve_service_person_name_tv);
            reserve_service_person_relationship_tv = (TextView) itemView.findViewById(R.id.reserve_service_person_relationship_tv);
            reserve_person_phone_tv = (TextView) itemView.findViewById(R.id.reserve_person_phone_tv);
            reserve_service_person_rl = (RelativeLayout) itemView.findViewById(R.id.reserve_service_person_rl);
        }
    }
}
