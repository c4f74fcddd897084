/*
 * Shows a read-only customer detail screen filled from values kept in the MySPUtils store under
 * HK_CURRENT_ keys. initView sets up the title bar, initData copies each stored string into its
 * bound TextView, and initViewLayout names the layout to use. The views must already be bound when
 * initData runs, because it writes to every one of them.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;

public class HKCurrentUserInfoActivity extends CommonBaseActivity {

  @BindView(R.id.hk_c_user_info_name)
  TextView hk_c_user_info_name;
  @BindView(R.id.hk_c_user_info_id)
  TextView hk_c_user_info_id;
  @BindView(R.id.hk_c_user_info_pp)
  TextView hk_c_user_info_pp;
  @BindView(R.id.hk_c_user_info_g)
  TextView hk_c_user_info_g;
  @BindView(R.id.hk_c_user_info_bd)
  TextView hk_c_user_info_bd;
  @BindView(R.id.hk_c_user_info_bt)
  TextView hk_c_user_info_bt;
  @BindView(R.id.hk_c_user_info_d_str)
  TextView hk_c_user_info_d_str;
  @BindView(R.id.hk_c_user_info_d_h_str)
  TextView hk_c_user_info_d_h_str;
  @BindView(R.id.hk_c_user_info_e_relation)
  TextView hk_c_user_info_e_relation;
  @BindView(R.id.hk_c_user_info_e_num_relation)
  TextView hk_c_user_info_e_num_relation;

  @Override
  protected void initView() {

    initTitle();
    setTitleText(getString(R.string.Customer_Details));
  }

  @Override
  protected void initData() {

    // Each read goes through TextUtils.isEmpty, so a null or empty stored value ends up as an
    // empty string in the view.
    String hk_current_full_name = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_FULL_NAME");
    hk_c_user_info_name.setText(TextUtils.isEmpty(hk_current_full_name) ? "" : hk_current_full_name);

    String hk_current_id_card = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_IdCard");
    hk_c_user_info_id.setText(TextUtils.isEmpty(hk_current_id_card) ? "" : hk_current_id_card);

    String hk_current_pass_port = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_PassPort");
    hk_c_user_info_pp.setText(TextUtils.isEmpty(hk_current_pass_port) ? "" : hk_current_pass_port);

    // Gender is stored as a code: "1" shows the woman string and "0" the man string. Any other
    // value, or an empty one, leaves the view's text as the layout set it.
    String hk_current_sex = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_SEX");
    if (!TextUtils.isEmpty(hk_current_sex)) {
      if (hk_current_sex.equals("1")) {
        hk_c_user_info_g.setText(getString(R.string.woman));
      } else if (hk_current_sex.equals("0")) {
        hk_c_user_info_g.setText(getString(R.string.man));
      }
    }

    String hk_current_birthday = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_BIRTHDAY");
    hk_c_user_info_bd.setText(TextUtils.isEmpty(hk_current_birthday) ? "" : hk_current_birthday);

    // When the ordinary blood type is empty, the rare blood type value is shown instead, and if
    // both are empty the view gets an empty string. For example, BLOOD_TYPE "" with RareBloodType
    // "X" shows "X".
    String hk_current_blood_type = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_BLOOD_TYPE");
    if (TextUtils.isEmpty(hk_current_blood_type)) {
      hk_current_blood_type = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_RareBloodType");
    }
    hk_c_user_info_bt.setText(TextUtils.isEmpty(hk_current_blood_type) ? "" : hk_current_blood_type);

    String hk_current_medical_history = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_MedicalHistory");
    hk_c_user_info_d_str.setText(TextUtils.isEmpty(hk_current_medical_history) ? "" : hk_current_medical_history);

    String hk_current_allergy_history = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_AllergyHistory");
    hk_c_user_info_d_h_str.setText(TextUtils.isEmpty(hk_current_allergy_history) ? "" : hk_current_allergy_history);

    // The emergency contact and its phone number go to the two views whose ids end in e_relation
    // and e_num_relation.
    String hk_current_emergency_contact = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_EmergencyContact");
    hk_c_user_info_e_relation.setText(TextUtils.isEmpty(hk_current_emergency_contact) ? "" : hk_current_emergency_contact);

    String hk_current_emergency_contact_cell_phone = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_EmergencyContactCellphone");
    hk_c_user_info_e_num_relation.setText(TextUtils.isEmpty(hk_current_emergency_contact_cell_phone) ? "" : hk_current_emergency_contact_cell_phone);

  }

  @Override
  protected int initViewLayout() {
    return R.layout.activity_hk_current_user_info;
  }
}
