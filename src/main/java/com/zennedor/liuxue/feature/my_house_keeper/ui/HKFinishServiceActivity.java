/*
 * Ends a service. The user adjusts a counter with minus and plus buttons, writes a completion
 * note, and confirms it in a dialog, which then sends the id, note and counter to
 * HKFunctionPresenter. initView wires the buttons, and initData reads serviceId, serviceNum and
 * serviceName from the intent and shows the number and name. mAccount is the only state shared
 * between the counter buttons and the final request.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKFunctionPresenter;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

public class HKFinishServiceActivity extends CommonBaseActivity implements View.OnClickListener {

  @BindView(R.id.hk_bill_discount_btn)
  Button hk_bill_discount_btn;

  @BindView(R.id.hk_bill_plus_btn)
  Button hk_bill_plus_btn;

  @BindView(R.id.hk_finished_btn)
  Button hk_finished_btn;

  @BindView(R.id.hk_finish_ed)
  EditText hk_finish_ed;

  @BindView(R.id.hk_finish_service_num_tv)
  TextView hk_finish_service_num_tv;

  @BindView(R.id.hk_finish_content_tv)
  TextView hk_finish_content_tv;

  @BindView(R.id.hk_finish_consume_content_tv)
  TextView hk_finish_consume_content_tv;

  private DialogUtils dialogUtils;

  /**
   * Starts at 1. The minus and plus buttons each move it by one and show the new value, and its
   * value when confirm is pressed is what the request sends.
   */
  private int mAccount = 1;

  private HKFunctionPresenter hkFunctionPresenter;

  private int serviceId = 0;
  /**
   * These empty defaults are overwritten in initData by getStringExtra, which returns null when
   * the extra is absent.
   */
  private String serviceNum = "";
  private String serviceName = "";

  @Override
  protected void initView() {
    initTitle();
    setTitleText(getString(R.string.Completed_Service_two));

    hk_bill_discount_btn.setOnClickListener(this);
    hk_bill_plus_btn.setOnClickListener(this);
    RxViewUtils.clicks(hk_finished_btn, new Consumer<Object>() {
      @Override
      public void accept(Object o) throws Exception {
        MyUmengAEvent.INSTANCE.buttonClick(HKFinishServiceActivity.this);
        doFinished();
      }
    });
  }

  @Override
  protected void initData() {
    hkFunctionPresenter = new HKFunctionPresenter(this, null);
    dialogUtils = new DialogUtils();
    serviceId = getIntent().getIntExtra("serviceId", 0);
    serviceNum = getIntent().getStringExtra("serviceNum");
    serviceName = getIntent().getStringExtra("serviceName");
    hkFunctionPresenter = new HKFunctionPresenter(this, null);

    hk_finish_content_tv.setText(serviceName);
    hk_finish_service_num_tv.setText(serviceNum);
  }

  @Override
  public void onClick(View v) {
    // Only the two counter buttons are registered with this listener, while the finish button goes
    // through RxViewUtils. For example, starting at 1, two plus clicks and one minus click show 2.
    switch (v.getId()) {
      case R.id.hk_bill_discount_btn:
        mAccount--;
        hk_finish_consume_content_tv.setText("" + mAccount);
        break;
      case R.id.hk_bill_plus_btn:
        mAccount++;
        hk_finish_consume_content_tv.setText("" + mAccount);
        break;
      default:
        break;
    }
  }

  private void doFinished() {
    final String finalReasonStr = hk_finish_ed.getText().toString();
    if (TextUtils.isEmpty(finalReasonStr)) {
      ToastUtils.Companion.showToast(HKFinishServiceActivity.this, getString(R.string.Please_completion_information));
      return;
    }

    // The note is fixed when the finish button is pressed, but mAccount is read only when confirm
    // is pressed.
    dialogUtils.showReserveDialog(HKFinishServiceActivity.this, getString(R.string.End_service_confirmation), getString(R.string.Service_Number_more) + serviceNum,
        getString(R.string.Completed_Information) + "\uff1a" + finalReasonStr, getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            hkFunctionPresenter.hkFinishService(serviceId, finalReasonStr, mAccount);
            dialogUtils.cancelDialog();
          }
        });

  }

  @Override
  protected int initViewLayout() {
    return R.layout.activity_hk_finish_service;
  }
}
