/*
 * Edits the signed-in user's profile: names, ID card and passport numbers, gender, birthday, blood
 * type, medical notes and an emergency contact. On start, initView binds every widget and wires
 * clicks to onClick, then initData fills the fields from values saved through MySPUtils. If the
 * identity fields are already complete, initData locks them, and it builds one date picker and
 * three option pickers over lists filled in a fixed order. On submit, onClick checks the form,
 * stops at the first required field that fails, and hands the values to MemberPresenter through
 * getRequestMap. The presenter answers through the callback methods at the end, and on success the
 * user info is fetched again through UserInfoPresenter.
 */
package com.zennedor.liuxue.feature.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.country.SelectcountryoneActivity;
import com.zennedor.liuxue.feature.login.bean.UserInfoBean;
import com.zennedor.liuxue.feature.login.interfaces.UserInfoCallback;
import com.zennedor.liuxue.feature.login.presenter.UserInfoPresenter;
import com.zennedor.liuxue.feature.mine.bean.MemberRightListBean;
import com.zennedor.liuxue.feature.mine.interfaces.MemberRightsCallback;
import com.zennedor.liuxue.feature.mine.presenter.MemberPresenter;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.RxBus;
import com.zennedor.liuxue.utils.input.IDCardUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener for the form buttons and rows, and as the callback target for
 * both presenters, so the results of the profile upload and the user-info reload come back into
 * this activity.
 */
public class EditProfileActivity extends CommonBaseActivity implements View.OnClickListener, MemberRightsCallback, UserInfoCallback {

    /**
     * Option pickers for gender, blood type and emergency-contact relation, in that order; each is
     * built once in initData and shown from onClick.
     */
    private OptionsPickerView pvCustomOptions, pvCustomOptionsone, pvCustomOptionstwo;
    /**
     * Gender labels from string resources, in picker order: index 0 is male and index 1 is female.
     */
    private ArrayList<String> gender = new ArrayList<>();
    /**
     * Blood type labels in picker order A, B, AB, O, rare, unknown; the blood type picker listener
     * relies on the rare entry sitting at index 4.
     */
    private ArrayList<String> bloodtype = new ArrayList<>();
    /**
     * Relation labels in picker order: parents, siblings, other relatives, other.
     */
    private ArrayList<String> emergencycontact = new ArrayList<>();
    /**
     * Error buttons that become visible next to an invalid field; onClick clears the matching
     * field and hides the button again when one is tapped.
     */
    private Button bt_signupfree, bt_familyname_error, bt_givenname_error, bt_ididpassportnumber_error,
            bt_seriousdisease_error, bt_allergichistory_error, bt_emergencyContactCellphone_error,
            btn_passport_error;
    private TextView bt_choosecode, txt_date, txt_gender, txt_bloodtype, txt_emergencycontact;
    private EditText edit_ididpassportnumber, edit_familyname, edit_givenname, edit_seriousdisease,
            edit_allergichistory, edit_emergencyContactCellphone, edit_bllodtype, edit_passport;
    private RelativeLayout linear_date, linear_gender, linear_bloodtype, linear_emergencycontact,
            linear_rarebloodtype;
    private ImageView img_date, img_gender, img_bloodtype, img_emergencycontact;
    /**
     * Plain views whose background colour shows field state: the code paints them #C71F4B to mark
     * an error and #CCCCCC to mark a normal state.
     */
    View view_one, view_two, view_three, view_four, view_seriousdisease, view_allergichistory,
            view_date, view_gender, view_bloodtype, view_emergencycontact, view_rarebloodtype,
            view_passport;
    /**
     * Gender code sent as "sex" in the upload: 0 for male, 1 for female. It starts at 0 and keeps
     * its last value when the gender text matches neither label.
     */
    private int TAG;//性别  0 男 1  女
    /**
     * Created at the end of initData; getRequestMap and the success callback call through these,
     * so they must exist before a submit reaches them.
     */
    private MemberPresenter memberPresenter;
    private UserInfoPresenter userInfoPresenter;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_edit_profile;
    }

    /**
     * Binds every widget by id and only then calls setListener, because setListener dereferences
     * the buttons and rows found here.
     */
    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.editprofile));
        bt_signupfree = findViewById(R.id.bt_editprofile_signupfree);
        bt_choosecode = findViewById(R.id.bt_editprofile_choosecode);
        bt_familyname_error = findViewById(R.id.bt_familyname_error_1);//姓错误
        bt_givenname_error = findViewById(R.id.bt_givenname_error);//名字错误
        bt_ididpassportnumber_error = findViewById(R.id.bt_ididpassportnumber_error);//身份证号错误
        bt_emergencyContactCellphone_error = findViewById(R.id.bt_emergencyContactCellphone_error);
        bt_seriousdisease_error = findViewById(R.id.bt_seriousdisease_error);
        bt_allergichistory_error = findViewById(R.id.bt_allergichistory_error);
        edit_familyname = findViewById(R.id.edit_editprofile_familyname);//姓
        edit_givenname = findViewById(R.id.edit_editprofile_givenname);//名
        edit_ididpassportnumber = findViewById(R.id.edit_editprofile_ididpassportnumber);
        edit_seriousdisease = findViewById(R.id.edit_editprofile_seriousdisease);
        edit_allergichistory = findViewById(R.id.edit_editprofile_allergichistory);
        edit_emergencyContactCellphone = findViewById(R.id.edit_editprofile_emergencyContactCellphone);
        view_one = findViewById(R.id.view_editprofile_one);
        view_two = findViewById(R.id.view_editprofile_two);
        view_three = findViewById(R.id.view_editprofile_three);
        view_four = findViewById(R.id.view_editprofile_four);
        view_gender = findViewById(R.id.view_editprofile_gender);
        view_bloodtype = findViewById(R.id.view_editprofile_bloodtype);
        view_date = findViewById(R.id.view_editprofile_date);
        view_seriousdisease = findViewById(R.id.view_editprofile_seriousdisease);
        view_allergichistory = findViewById(R.id.view_editprofile_allergichistory);
        linear_date = findViewById(R.id.linear_editprofile_date);//生日
        txt_date = findViewById(R.id.txt_editprofile_date);//生日显示
        txt_gender = findViewById(R.id.txt_editprofile_gender);
        linear_gender = findViewById(R.id.linear_editprofile_gender);//性别
        txt_bloodtype = findViewById(R.id.txt_editprofile_bloodtype);
        linear_bloodtype = findViewById(R.id.linear_editprofile_bloodtype);
        img_gender = findViewById(R.id.img_editprofile_gender);
        img_bloodtype = findViewById(R.id.img_editprofile_bloodtype);
        img_date = findViewById(R.id.img_editprofile_date);
        linear_emergencycontact = findViewById(R.id.linear_editprofile_emergencycontact);
        txt_emergencycontact = findViewById(R.id.txt_editprofile_emergencycontact);
        img_emergencycontact = findViewById(R.id.img_editprofile_emergencycontact);
        edit_bllodtype = findViewById(R.id.edit_editprofile_rarebloodtype);//稀有血型
        linear_rarebloodtype = findViewById(R.id.linear_editprofile_rarebloodtype);//稀有血型控制
        view_emergencycontact = findViewById(R.id.view_editprofile_emergencycontact);
        view_rarebloodtype = findViewById(R.id.view_editprofile_rarebloodtype);
        btn_passport_error = findViewById(R.id.bt_ididpassport_error);
        edit_passport = findViewById(R.id.edit_editprofile_ididpassport);
        view_passport = findViewById(R.id.view_vipcodeerror_four);
        setListener();
    }

    /**
     * Order matters here: getData must fill the fields before isEmpty and isShowRareblood read
     * their text, and each list must be filled before its picker is given the list with setPicker.
     */
    @Override
    protected void initData() {
        getData();
        isEmpty();
        initTimePicker();
        getCardData();
        getCardDataone();
        getCardDatatwo();
        initCustomOptionPicker();
        initCustomOptionPickerone();
        initCustomOptionPickertwo();
        isShowRareblood();//稀有血型
        //监听事件
        addDisposable(RxBus.getInstance().toObservable().map(o -> (EventMsg) o).subscribe(eventMsg -> {
            if (eventMsg.getMassageTag().equals("PHONE_CODE")) {
                String pc = "+" + eventMsg.getMsg();
                //账号显示区号
                if (bt_choosecode != null) {
                    bt_choosecode.setText(pc);
                }
                // Keeps the chosen prefix in preferences under PHONE_CODE so that other screens
                // can read it.
                MySPUtils.getInstance().putString(BaseApplication.getmContext(), "PHONE_CODE", pc);
            }
        }));
        memberPresenter = new MemberPresenter(this, this);
        userInfoPresenter = new UserInfoPresenter(this, this);
    }

    /**
     * Locks the identity fields only when all seven of them (surname, given name, ID card,
     * passport, gender, blood type, birthday) hold text after getData. It runs once during
     * initData, so the lock depends on the stored data when the screen opens, not on later edits.
     * If any of the seven is empty, every field stays editable.
     */
    private void isEmpty() {
        if (!TextUtils.isEmpty(edit_familyname.getText().toString()) && !TextUtils.isEmpty(edit_givenname.getText().toString())
                && !TextUtils.isEmpty(edit_ididpassportnumber.getText().toString()) && !TextUtils.isEmpty(edit_passport.getText().toString())
                && !TextUtils.isEmpty(txt_gender.getText().toString()) && !TextUtils.isEmpty(txt_bloodtype.getText().toString())
                && !TextUtils.isEmpty(txt_date.getText().toString())) {
            // Clearing both focus flags stops the EditText from taking focus or the keyboard, so a
            // tap only reaches the click listener below.
            edit_familyname.setFocusable(false);
            edit_familyname.setFocusableInTouchMode(false);
            // The toast text follows the current app language: Chinese when LanguageSettingUtils
            // reports Chinese, English otherwise. The same pattern repeats for each locked field
            // below.
            edit_familyname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "姓名信息暂不支持修改");
                    } else {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "Name information doesn’t support modification currently.");
                    }
                }
            });
            edit_givenname.setFocusable(false);
            edit_givenname.setFocusableInTouchMode(false);
            edit_givenname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "姓名信息暂不支持修改");
                    } else {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "Name information doesn’t support modification currently.");
                    }
                }
            });
            edit_ididpassportnumber.setFocusable(false);
            edit_ididpassportnumber.setFocusableInTouchMode(false);
            edit_ididpassportnumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "身份证信息暂不支持修改");
                    } else {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "ID information doesn’t support modification currently.");
                    }
                }
            });
            edit_passport.setFocusable(false);
            edit_passport.setFocusableInTouchMode(false);
            edit_passport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "护照信息暂不支持修改");
                    } else {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "Passport information doesn’t support modification currently.");
                    }
                }
            });
            // A view keeps only one click listener, so this toast listener replaces the one
            // setListener registered, if setListener has already run. As a result, the gender
            // picker can no longer be opened from onClick; the same applies to the blood type and
            // birthday rows below.
            linear_gender.setFocusable(false);
            linear_gender.setFocusableInTouchMode(false);
            linear_gender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "性别信息暂不支持修改");
                    } else {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "Gender information doesn’t support modification currently.");
                    }
                }
            });
            linear_bloodtype.setFocusable(false);
            linear_bloodtype.setFocusableInTouchMode(false);
            linear_bloodtype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "血型信息暂不支持修改");
                    } else {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "Blood type information doesn’t support modification currently.");
                    }
                }
            });
            // The rare-blood text field is locked together with the main blood type.
            edit_bllodtype.setFocusable(false);
            edit_bllodtype.setFocusableInTouchMode(false);
            edit_bllodtype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "血型信息暂不支持修改");
                    } else {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "Blood type information doesn’t support modification currently");
                    }
                }
            });
            linear_date.setFocusable(false);
            linear_date.setFocusableInTouchMode(false);
            linear_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "生日信息暂不支持修改");
                    } else {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), "Birthday information doesn’t support modification currently.");
                    }
                }
            });
        }
    }

    /**
     * 时间选择器
     */
    private TimePickerView pvTime;

    /**
     * Builds the birthday picker, preset to the current date and set to show only year, month and
     * day (the setType flags turn off hour, minute and second). It uses the custom layout
     * pickerview_custom_time, so its confirm and cancel controls are wired by hand in
     * customLayout.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Fires only when returnData is called from the confirm button; it writes the chosen date
        // into txt_date in the format produced by getTime.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                txt_date.setText(getTime(date));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the library's own buttons, so confirm and
                        // cancel must be wired here or the picker could only be closed from
                        // outside (setOutSideCancelable).
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData pushes the current wheel position to onTimeSelect;
                                // dismiss then closes the dialog.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without calling returnData, so txt_date
                                // keeps its previous text.
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .build();
    }

    /**
     * Registers this activity for the submit button, the country-code button, the clear-on-error
     * buttons and the four picker rows. The text fields are not registered here; only isEmpty
     * gives them click listeners.
     */
    private void setListener() {
        bt_signupfree.setOnClickListener(this);
        bt_choosecode.setOnClickListener(this);
        bt_ididpassportnumber_error.setOnClickListener(this);
        bt_familyname_error.setOnClickListener(this);
        bt_givenname_error.setOnClickListener(this);
        bt_emergencyContactCellphone_error.setOnClickListener(this);
        bt_seriousdisease_error.setOnClickListener(this);
        bt_allergichistory_error.setOnClickListener(this);
        linear_date.setOnClickListener(this);
        linear_gender.setOnClickListener(this);
        linear_bloodtype.setOnClickListener(this);
        linear_emergencycontact.setOnClickListener(this);
    }

    /**
     * Reads each profile value from preferences and puts it into the matching field, then converts
     * the stored blood type and relation labels into the current language. The conversion matters
     * because isShowRareblood and the submit check compare those texts against fixed Chinese and
     * English strings.
     */
    private void getData() {
        String name = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "FirstName");
        String family = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "LastName");
        String id_passport = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "IdCard");
        String passport = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "PassPort");
        String seriousdisease = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "MedicalHistory");
        String allergichistory = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "AllergyHistory");
        String countryphonecode = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "CountryPhoneCode");
        String emergencycontactcellphone = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "EmergencyContactCellphone");
        String sex = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "SEX");
        String birthday = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "BIRTHDAY");
        String bloodtype = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "BLOOD_TYPE");
        String rarebloodtype = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "RARE_BLOOD_TYPE");
        String emergencycontact = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "EmergencyContact");
        String emergencyPhoneCountryCode = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "emergencyPhoneCountryCode");
        if (!TextUtils.isEmpty(countryphonecode)) {
            bt_choosecode.setText(countryphonecode);
        }
        edit_familyname.setText(family);
        edit_givenname.setText(name);
        // An empty stored value is written as "", so the field shows no text.
        edit_ididpassportnumber.setText(TextUtils.isEmpty(id_passport) ? "" : id_passport);
        edit_passport.setText(TextUtils.isEmpty(passport) ? "" : passport);
        edit_seriousdisease.setText(seriousdisease);
        edit_allergichistory.setText(allergichistory);
        edit_emergencyContactCellphone.setText(emergencycontactcellphone);
        bt_choosecode.setText(TextUtils.isEmpty(emergencyPhoneCountryCode) ? "" : emergencyPhoneCountryCode);
        // The stored sex code "0" or "1" is shown as a language-specific label; any other value
        // leaves the gender text empty, and the submit check then stops at gender.
        if (sex.equals("0")) {
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                txt_gender.setText("男");
            } else {
                txt_gender.setText("Male");
            }
        } else if (sex.equals("1")) {
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                txt_gender.setText("女");
            } else {
                txt_gender.setText("Female");
            }
        }
        // A missing blood type becomes empty text, which makes isEmpty leave the fields unlocked
        // and makes submit stop at the blood type check.
        if (bloodtype == null) {
            txt_bloodtype.setText("");
        } else {
            txt_bloodtype.setText(bloodtype);
        }
        txt_date.setText(birthday);
        // The literal string "null" stored under these keys is shown as empty text rather than as
        // the word itself.
        if (rarebloodtype.equals("null")) {
            edit_bllodtype.setText("");
        } else {
            edit_bllodtype.setText(rarebloodtype);
        }
        if (emergencycontact.equals("null")) {
            txt_emergencycontact.setText("");
        } else {
            txt_emergencycontact.setText(emergencycontact);
        }
        //按当前语言转换血型和紧急联系人的显示文本
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            // Translates the stored label, so a value saved as "Rare Blood Type" shows as the
            // Chinese rare label when the app is in Chinese, and the reverse in English. The A, B,
            // AB and O labels are the same in both languages and pass through unchanged.
            if (txt_bloodtype.getText().toString().equals("Rare Blood Type")) {
                txt_bloodtype.setText("稀有血型");
            } else if (txt_bloodtype.getText().toString().equals("Unknown")) {
                txt_bloodtype.setText("不详");
            }
        } else {
            if (txt_bloodtype.getText().toString().equals("稀有血型")) {
                txt_bloodtype.setText("Rare Blood Type");
            } else if (txt_bloodtype.getText().toString().equals("不详")) {
                txt_bloodtype.setText("Unknown");
            }
        }
        // Same two-way conversion for the four relation labels; any text outside these four pairs
        // is left as stored.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            if (txt_emergencycontact.getText().toString().equals("Parents")) {
                txt_emergencycontact.setText("父母");
            } else if (txt_emergencycontact.getText().toString().equals("Brothers and Sisters")) {
                txt_emergencycontact.setText("兄弟姐妹");
            } else if (txt_emergencycontact.getText().toString().equals("Other Relatives")) {
                txt_emergencycontact.setText("亲属");
            } else if (txt_emergencycontact.getText().toString().equals("Other")) {
                txt_emergencycontact.setText("其他");
            }
        } else {
            if (txt_emergencycontact.getText().toString().equals("父母")) {
                txt_emergencycontact.setText("Parents");
            } else if (txt_emergencycontact.getText().toString().equals("兄弟姐妹")) {
                txt_emergencycontact.setText("Brothers and Sisters");
            } else if (txt_emergencycontact.getText().toString().equals("亲属")) {
                txt_emergencycontact.setText("Other Relatives");
            } else if (txt_emergencycontact.getText().toString().equals("其他")) {
                txt_emergencycontact.setText("Other");
            }
        }
    }

    /**
     * 性别选择器
     */
    private void getCardData() {
        // Fills the gender list from resources, so the labels follow the app language and match
        // the values that getData writes. The list is appended to, not cleared, so a second call
        // would duplicate every entry.
        gender.add(new String(getResources().getString(R.string.male)));
        gender.add(new String(getResources().getString(R.string.female)));
    }

    //血型
    private void getCardDataone() {
        // Index order is fixed: the blood type picker listener treats index 4 as the rare blood
        // type.
        bloodtype.add(new String("A"));
        bloodtype.add(new String("B"));
        bloodtype.add(new String("AB"));
        bloodtype.add(new String("O"));
        bloodtype.add(new String(getResources().getString(R.string.rareblood)));
        bloodtype.add(new String(getResources().getString(R.string.unknown)));
    }

    //紧急联系人
    private void getCardDatatwo() {
        // Relation options, in the order the emergency-contact picker shows them.
        emergencycontact.add(new String(getResources().getString(R.string.parents)));
        emergencycontact.add(new String(getResources().getString(R.string.brothers)));
        emergencycontact.add(new String(getResources().getString(R.string.otherrelatives)));
        emergencycontact.add(new String(getResources().getString(R.string.other)));
    }

    /**
     * Gender picker; only the first wheel is used, so options1 is the index into gender.
     */
    private void initCustomOptionPicker() {//条件选择器的自定义布局
        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // For example, choosing the second row gives options1 = 1 and writes
                // gender.get(1), the female label.
                txt_gender.setText(gender.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        // The picker keeps a reference to the list, so gender must already be filled by
        // getCardData at this point.
        pvCustomOptions.setPicker(gender);
    }

    /**
     * Blood type picker. Besides writing the label, it shows or hides the rare-blood input row
     * depending on the chosen index.
     */
    private void initCustomOptionPickerone() {//血型选择器
        //条件选择器
        pvCustomOptionsone = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                txt_bloodtype.setText(bloodtype.get(options1));
                // Index 4 is the rare entry in the bloodtype list. INVISIBLE hides the row but
                // keeps its space in the layout, so the form does not shift.
                if (options1 == 4) {//选择稀有血型时显示输入框
                    linear_rarebloodtype.setVisibility(View.VISIBLE);//稀有血型显示
                } else {
                    linear_rarebloodtype.setVisibility(View.INVISIBLE);//稀有血型隐藏
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptionsone.returnData();
                                pvCustomOptionsone.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptionsone.dismiss();
                            }
                        });
                    }
                })
                .build();
        // bloodtype must already be filled by getCardDataone when this runs.
        pvCustomOptionsone.setPicker(bloodtype);

    }

    /**
     * Emergency-contact relation picker, built the same way as the gender picker.
     */
    private void initCustomOptionPickertwo() {//紧急联系人
        //条件选择器
        pvCustomOptionstwo = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Writes the chosen relation label; for example, index 0 gives the parents label.
                txt_emergencycontact.setText(emergencycontact.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptionstwo.returnData();
                                pvCustomOptionstwo.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptionstwo.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvCustomOptionstwo.setPicker(emergencycontact);
    }

    /**
     * Shows the rare-blood input when the blood type loaded by getData is the rare label in the
     * current language. It never hides the row, so the row stays in whatever state the layout
     * starts with for other blood types.
     */
    private void isShowRareblood() {
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            if (txt_bloodtype.getText().toString().equals("稀有血型")) {
                linear_rarebloodtype.setVisibility(View.VISIBLE);
            }
        } else {
            if (txt_bloodtype.getText().toString().equals("Rare Blood Type")) {
                linear_rarebloodtype.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Formats a date as a four-digit year, two-digit month and two-digit day joined by hyphens, so
     * month 3 and day 5 come out as 03 and 05. A new formatter is created on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Handles every click registered in setListener, dispatching on the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_editprofile_date://生日
                // Passing the clicked view tells the time picker which view opened it.
                pvTime.show(v);
                break;
            case R.id.linear_editprofile_gender://性别
                pvCustomOptions.show();
                break;
            case R.id.linear_editprofile_bloodtype://血型
                pvCustomOptionsone.show();
                break;
            case R.id.linear_editprofile_emergencycontact://紧急联系人
                pvCustomOptionstwo.show();
                break;
            // Submit flow: reset the colours, mark name problems, then check the required fields
            // one at a time and return at the first failure. Only when all of them pass is the
            // request built.
            case R.id.bt_editprofile_signupfree://确认提交
                //重置有错误的提示
                dataViewReset();
                // Despite the variable names, name_zn holds the surname and family_zn holds the
                // given name.
                String name_zn = edit_familyname.getText().toString();
                String family_zn = edit_givenname.getText().toString();
                String id_passport = edit_ididpassportnumber.getText().toString();
                String passport_code = edit_passport.getText().toString();
                //检测英文名以及中文名
                if (name_zn.matches("[\\u4e00-\\u9fa5]*")) {//中文
                    if (!(name_zn.length() >= 1 && name_zn.length() <= 10)) {//姓错误
                        view_three.setBackgroundColor(Color.parseColor("#C71F4B"));
                        bt_familyname_error.setVisibility(View.VISIBLE);
                    } else if ((name_zn.length() > 0) & (name_zn.length() < 11)) {
                        view_three.setBackgroundColor(Color.parseColor("#CCCCCC"));
                        bt_familyname_error.setVisibility(View.INVISIBLE);
                    }
                } else if (name_zn.matches("[a-zA-Z]*")) {//英文

                    if (!(name_zn.length() >= 3 && name_zn.length() <= 20)) {//姓错误
                        view_three.setBackgroundColor(Color.parseColor("#C71F4B"));
                        bt_familyname_error.setVisibility(View.VISIBLE);
                    } else if ((2 < name_zn.length()) & (name_zn.length() < 21)) {
                        view_three.setBackgroundColor(Color.parseColor("#CCCCCC"));
                        bt_familyname_error.setVisibility(View.INVISIBLE);
                    }
                } else if (name_zn.matches("[\\u4e00-\\u9fa5&a-zA-Z]*")) {//姓错误
                    view_three.setBackgroundColor(Color.parseColor("#C71F4B"));
                    bt_familyname_error.setVisibility(View.VISIBLE);
                }

                // The same rules as for the surname, applied to the given name field.
                if (family_zn.matches("[\\u4e00-\\u9fa5]*")) {//中文
                    if (!(family_zn.length() >= 1 && family_zn.length() <= 10)) {//名字错误
                        view_two.setBackgroundColor(Color.parseColor("#C71F4B"));
                        bt_givenname_error.setVisibility(View.VISIBLE);
                    } else if ((family_zn.length() > 0) & (family_zn.length() < 11)) {
                        view_two.setBackgroundColor(Color.parseColor("#CCCCCC"));
                        bt_givenname_error.setVisibility(View.INVISIBLE);
                    }
                } else if (family_zn.matches("[a-zA-Z]*")) {//英文
                    if (!(family_zn.length() >= 3 && family_zn.length() <= 20)) {//名字错误
                        view_two.setBackgroundColor(Color.parseColor("#C71F4B"));
                        bt_givenname_error.setVisibility(View.VISIBLE);
                    } else if ((2 < family_zn.length()) & (family_zn.length() < 21)) {
                        view_two.setBackgroundColor(Color.parseColor("#CCCCCC"));
                        bt_givenname_error.setVisibility(View.INVISIBLE);
                    }
                } else if (family_zn.matches("[\\u4e00-\\u9fa5&a-zA-Z]*")) {//名字错误
                    view_two.setBackgroundColor(Color.parseColor("#C71F4B"));
                    bt_givenname_error.setVisibility(View.VISIBLE);
                }

                //姓和名的文字类型不一致
                if ((!name_zn.matches("[\\u4e00-\\u9fa5]*") && family_zn.matches("[\\u4e00-\\u9fa5]*"))
                        || (!name_zn.matches("[a-zA-Z]*") && family_zn.matches("[a-zA-Z]*"))) {
                    view_three.setBackgroundColor(Color.parseColor("#C71F4B"));
                    bt_familyname_error.setVisibility(View.VISIBLE);

                    view_two.setBackgroundColor(Color.parseColor("#C71F4B"));
                    bt_givenname_error.setVisibility(View.VISIBLE);
                }

                // From here on, each failed check marks its field and returns, so only the first
                // missing item is shown per submit.
                if (TextUtils.isEmpty(txt_gender.getText().toString())) {
                    img_gender.setBackgroundResource(R.drawable.icon_red_error);
                    view_gender.setBackgroundColor(Color.parseColor("#C71F4B"));
                    return;
                }
                if (TextUtils.isEmpty(txt_bloodtype.getText().toString())) {
                    img_bloodtype.setBackgroundResource(R.drawable.icon_red_error);
                    view_bloodtype.setBackgroundColor(Color.parseColor("#C71F4B"));
                    return;
                }
                if (TextUtils.isEmpty(txt_date.getText().toString())) {
                    img_date.setBackgroundResource(R.drawable.icon_red_error);
                    view_date.setBackgroundColor(Color.parseColor("#C71F4B"));
                    return;
                }
                if (TextUtils.isEmpty(passport_code)) {
                    view_passport.setBackgroundColor(Color.parseColor("#C71F4B"));
                    btn_passport_error.setVisibility(View.VISIBLE);
                    return;
                }
                // The ID card must be non-empty and must pass IDCardUtil.validate18Idcard; both
                // failures share the same mark.
                if (TextUtils.isEmpty(id_passport) || !IDCardUtil.validate18Idcard(id_passport)) {//身份证错误
                    view_one.setBackgroundColor(Color.parseColor("#C71F4B"));
                    bt_ididpassportnumber_error.setVisibility(View.VISIBLE);
                    return;
                }
                // Maps the displayed gender back to its code, accepting either the Chinese label
                // or the English one in any letter case.
                if (txt_gender.getText().toString().equals("男") | txt_gender.getText().toString().equalsIgnoreCase("male")) {
                    TAG = 0;
                } else if (txt_gender.getText().toString().equals("女") | txt_gender.getText().toString().equalsIgnoreCase("female")) {
                    TAG = 1;
                }
                // The relation and the phone number must be given together: a phone without a
                // relation marks the relation row, and a relation without a phone marks the phone
                // row. Leaving both empty passes.
                if (TextUtils.isEmpty(txt_emergencycontact.getText().toString()) && !TextUtils.isEmpty(edit_emergencyContactCellphone.getText().toString())) {
                    img_emergencycontact.setBackgroundResource(R.drawable.icon_red_error);
                    view_emergencycontact.setBackgroundColor(Color.parseColor("#C71F4B"));
                    return;
                }
                if (!TextUtils.isEmpty(txt_emergencycontact.getText().toString()) && TextUtils.isEmpty(edit_emergencyContactCellphone.getText().toString())) {
                    bt_emergencyContactCellphone_error.setVisibility(View.VISIBLE);
                    view_four.setBackgroundColor(Color.parseColor("#C71F4B"));
                    return;
                }
                //判断如果是稀有血型执行uploadUserInfo方法，非稀有血型不用输入框为空判断
                if (txt_bloodtype.getText().toString().equals("稀有血型") | txt_bloodtype.getText().toString().equals("Rare Blood Type")) {
                    if (TextUtils.isEmpty(edit_bllodtype.getText().toString())) {
                        view_rarebloodtype.setBackgroundColor(Color.parseColor("#C71F4B"));
                    } else {
                        getRequestMap();
                    }
                } else {
                    getRequestMap();//用户基本信息修改
                }
                break;
            case R.id.bt_editprofile_choosecode://地区码
                // Opens the country-code screen; the chosen code comes back through the RxBus
                // subscription set up in initData.
                startActivity(new Intent(this, SelectcountryoneActivity.class));
                break;
            // Each clear button empties its field, restores the normal colour and hides itself;
            // these are the only places that hide most error buttons.
            case R.id.bt_ididpassportnumber_error://身份证码清空
                edit_ididpassportnumber.setText("");
                view_one.setBackgroundColor(Color.parseColor("#CCCCCC"));
                bt_ididpassportnumber_error.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_familyname_error_1://姓清空
                edit_familyname.setText("");
                view_three.setBackgroundColor(Color.parseColor("#CCCCCC"));
                bt_familyname_error.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_givenname_error://名字清空
                edit_givenname.setText("");
                view_two.setBackgroundColor(Color.parseColor("#CCCCCC"));
                bt_givenname_error.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_seriousdisease_error://重大疾病史
                edit_seriousdisease.setText("");
                view_seriousdisease.setBackgroundColor(Color.parseColor("#CCCCCC"));
                bt_seriousdisease_error.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_allergichistory_error://过敏史
                edit_allergichistory.setText("");
                view_allergichistory.setBackgroundColor(Color.parseColor("#CCCCCC"));
                bt_allergichistory_error.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_emergencyContactCellphone_error://紧急联系人电话
                edit_emergencyContactCellphone.setText("");
                bt_emergencyContactCellphone_error.setVisibility(View.INVISIBLE);
                view_four.setBackgroundColor(Color.parseColor("#CCCCCC"));
                break;
        }
    }

    /**
     * 重置有错误的提示
     */
    private void dataViewReset() {
        // Resets only the colours of the views; the error buttons stay visible until their field
        // is cleared or, for the names, until the name check passes again.
        view_rarebloodtype.setBackgroundColor(Color.parseColor("#CCCCCC"));
        view_one.setBackgroundColor(Color.parseColor("#CCCCCC"));
        view_passport.setBackgroundColor(Color.parseColor("#CCCCCC"));
        view_allergichistory.setBackgroundColor(Color.parseColor("#CCCCCC"));
        view_bloodtype.setBackgroundColor(Color.parseColor("#CCCCCC"));
        view_seriousdisease.setBackgroundColor(Color.parseColor("#CCCCCC"));
        view_date.setBackgroundColor(Color.parseColor("#CCCCCC"));
        view_gender.setBackgroundColor(Color.parseColor("#CCCCCC"));
        view_four.setBackgroundColor(Color.parseColor("#CCCCCC"));
        view_emergencycontact.setBackgroundColor(Color.parseColor("#CCCCCC"));
        view_two.setBackgroundColor(Color.parseColor("#CCCCCC"));
        view_three.setBackgroundColor(Color.parseColor("#CCCCCC"));
    }

    //检测emoji表情
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts NUL, tab, line feed, carriage return, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. A char is
     * 16 bits, so the 0x10000 to 0x10FFFF test can never hold; surrogates, 0xFFFE, 0xFFFF and the
     * other control chars are rejected.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    /**
     * Builds the upload body from the current field texts and passes it to MemberPresenter; the
     * result arrives at OnUpdataUserInfoSuccess or OnUpdataUserInfoFail.
     */
    private void getRequestMap() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("lastName", edit_familyname.getText().toString());
        requestMap.put("firstName", edit_givenname.getText().toString());
        requestMap.put("idCard", edit_ididpassportnumber.getText().toString());
        requestMap.put("passPort", edit_passport.getText().toString());
        requestMap.put("medicalHistory", edit_seriousdisease.getText().toString());
        requestMap.put("allergyHistory", edit_allergichistory.getText().toString());
        // Sends whatever the country-code button currently shows, including the "+" added by the
        // RxBus handler.
        requestMap.put("countryPhoneCode", bt_choosecode.getText().toString());
        requestMap.put("emergencyContactCellphone", edit_emergencyContactCellphone.getText().toString());
        // Sent as "0" or "1" from TAG, which onClick sets just before this method is reached.
        requestMap.put("sex", String.valueOf(TAG));
        requestMap.put("birthDay", txt_date.getText().toString());
        // Blood type and relation are sent as the displayed labels, so their language follows the
        // current app language.
        requestMap.put("bloodType", txt_bloodtype.getText().toString());
        requestMap.put("rareBloodType", edit_bllodtype.getText().toString());
        requestMap.put("emergencyContact", txt_emergencycontact.getText().toString());
        memberPresenter.uploadUserInfo(requestMap);
    }

    /**
     * Required by MemberRightsCallback; this screen does nothing with the rights list.
     */
    @Override
    public void OnGetMemberRightSuccess(MemberRightListBean memberRightListBean) {

    }

    @Override
    public void OnUpdataUserInfoSuccess() {
        userInfoPresenter.getUserInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), true);
    }

    @Override
    public void OnUpdataUserInfoFail() {
        // On upload failure, marks the emergency phone field with its error button and colour.
        bt_emergencyContactCellphone_error.setVisibility(View.VISIBLE);
        view_four.setBackgroundColor(Color.parseColor("#C71F4B"));
    }

    @Override
    public void OnGetUserInfoSuccess(UserInfoBean userInfoBean) {

    }
}
