/*
 * Lets the user choose between Chinese and English. initData highlights the button for the current
 * language. Each button click highlights its own button, asks LanguageSettingUtils to switch the
 * language for the running activity task, and then records the chosen language key with
 * setCurrentLanguage.
 */
package com.zennedor.liuxue.feature.mine;

import android.graphics.Color;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

public class LanguageSettingActivity extends CommonBaseActivity {
    @BindView(R.id.bt_language_english)
    Button bt_english;

    @BindView(R.id.bt_language_chinese)
    Button bt_chinese;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_language_settting_activity;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.language_settings));
        // Both click subscriptions go through addDisposable. Each one updates the highlight before
        // the language change, so the pressed button is marked at once.
        addDisposable(RxView.clicks(bt_chinese)
                .subscribe(o -> {
                    setSimplifiedVisible();
                    LanguageSettingUtils.getLanguageSettingUtils().changeSimplfiedChinese(false, this, CommonBaseActivity.getRunningActivityTask());
                    LanguageSettingUtils.getLanguageSettingUtils().setCurrentLanguage("LANGUAGE_CHINESE");
                }));
        addDisposable(RxView.clicks(bt_english)
                .subscribe(o -> {
                    setEnglishVisible();
                    LanguageSettingUtils.getLanguageSettingUtils().changeEnglish(false, this, CommonBaseActivity.getRunningActivityTask());
                    LanguageSettingUtils.getLanguageSettingUtils().setCurrentLanguage("Language_ENGLISH");

                }));
    }

    @Override
    protected void initData() {
        // The highlight shown when the screen opens matches the language that is already active.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            setSimplifiedVisible();
        } else {
            setEnglishVisible();
        }
    }

    /**
     * The selected button gets the button_style background and dark text. The other button loses
     * its background (resource 0) and gets grey text.
     */
    private void setSimplifiedVisible() {
        bt_chinese.setBackgroundResource(R.drawable.button_style);
        bt_chinese.setTextColor(Color.parseColor("#444444"));
        bt_english.setBackgroundResource(0);
        bt_english.setTextColor(Color.parseColor("#878787"));
    }


    /**
     * Same as setSimplifiedVisible with the two buttons swapped.
     */
    private void setEnglishVisible() {
        bt_english.setBackgroundResource(R.drawable.button_style);
        bt_english.setTextColor(Color.parseColor("#444444"));
        bt_chinese.setBackgroundResource(0);
        bt_chinese.setTextColor(Color.parseColor("#878787"));

    }
}
