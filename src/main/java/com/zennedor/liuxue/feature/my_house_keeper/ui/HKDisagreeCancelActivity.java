/*
 * Lets the user reject a cancellation request for one service by entering a reason and confirming
 * it in a dialog. initData reads the service id, number and name from the launching intent and
 * shows the number and name. The commit button runs doDisagree, which checks the reason and opens
 * the confirmation dialog. Only on confirm does it pass the id and reason to HKPaddingPresenter.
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
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKPaddingPresenter;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

public class HKDisagreeCancelActivity extends CommonBaseActivity {

  @BindView(R.id.hk_disagree_ed)
  EditText hk_disagree_ed;

  @BindView(R.id.hk_disagree_num_tv)
  TextView hk_disagree_num_tv;

  @BindView(R.id.hk_disagree_service_tv)
  TextView hk_disagree_service_tv;

  private HKPaddingPresenter hksosPaddingPresenter;

  @BindView(R.id.hk_disagree_commit_btn)
  Button hk_disagree_commit_btn;

  private DialogUtils dialogUtils = new DialogUtils();

  /**
   * Stays 0 when the intent carries no serviceId extra.
   */
  private int serviceId = 0;
  private String serviceNum ;
  private String serviceName ;

  @Override
  protected void initView() {
    initTitle();
    setTitleText(getString(R.string.disagree_cancel_title));

    // The analytics event is logged before every attempt, including attempts that then fail the
    // empty-reason check.
    RxViewUtils.clicks(hk_disagree_commit_btn, new Consumer<Object>() {
      @Override
      public void accept(Object o) throws Exception {
        MyUmengAEvent.INSTANCE.buttonClick(HKDisagreeCancelActivity.this);
        doDisagree();
      }
    });
  }

  @Override
  protected void initData() {
    serviceId = getIntent().getIntExtra("serviceId", 0);
    serviceNum = getIntent().getStringExtra("serviceNum");
    serviceName = getIntent().getStringExtra("serviceName");
    hksosPaddingPresenter = new HKPaddingPresenter(this, null);

    hk_disagree_num_tv.setText(TextUtils.isEmpty(serviceNum) ? "" : serviceNum);
    hk_disagree_service_tv.setText(!TextUtils.isEmpty(serviceName) ? serviceName : "");
  }

  private void doDisagree() {
    // The reason text is captured once here and reused by the dialog callback, so edits made after
    // this point are not sent.
    final String finalReasonStr = hk_disagree_ed.getText().toString();
    if (TextUtils.isEmpty(finalReasonStr)) {
      ToastUtils.Companion.showToast(HKDisagreeCancelActivity.this, getString(R.string.Please_fill_rejection));
      return;
    }

    dialogUtils.showReserveDialog(HKDisagreeCancelActivity.this, getString(R.string.disagree_dialog_hint), getString(R.string.Service_Number_more) + serviceNum, getString(R.string.Reason_for_refusal_mao)
        + finalReasonStr, getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MyUmengAEvent.INSTANCE.buttonClick(HKDisagreeCancelActivity.this);
        // The request goes out only from this listener, which is passed as the confirm action,
        // after the reason check above.
        hksosPaddingPresenter.paddingRequre(serviceId, finalReasonStr, 0);
        dialogUtils.cancelDialog();
      }
    });
  }

  @Override
  protected int initViewLayout() {
    return R.layout.activity_disagree_cancel;
  }
}
