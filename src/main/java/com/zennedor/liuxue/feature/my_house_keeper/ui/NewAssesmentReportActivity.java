/*
 * Collects a safety assessment report: a client picked on another screen, a text of at least 20
 * characters and up to nine photos, then submits them through CreateNewAssessmentPresenter.
 * initView fills the time label, wires the character counter and builds the photo grid. Grid taps
 * request permissions first, then open the picker or the preview. Their results come back through
 * onActivityResult into loadAdpater, which rebuilds the grid and fileList and starts compressing
 * each photo. The compression swaps the compressed file into fileList in place. Tapping add checks
 * the inputs, asks for confirmation, and then createNewAssessment turns fileList into multipart
 * parts; the presenter answers through onCreateSuccess or onCreateFailed.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.GridAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafetyCustomer;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnNewAssessmentCallback;
import com.zennedor.liuxue.feature.my_house_keeper.photoPick.PhotoPickerIntent;
import com.zennedor.liuxue.feature.my_house_keeper.photoPick.PhotoPreviewIntent;
import com.zennedor.liuxue.feature.my_house_keeper.photoPick.SelectModel;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.CreateNewAssessmentPresenter;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class NewAssesmentReportActivity extends CommonBaseActivity implements EasyPermissions.PermissionCallbacks, OnNewAssessmentCallback {

    /**
     * Date-only pattern in the device's default zone. The label puts the zone ID in front of it,
     * so the time zone is shown separately.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.et_report_content)
    EditText etReportContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.add)
    TextView add;
    /**
     * Shows the submit confirmation; onCreateSuccess closes it.
     */
    private DialogUtils dialogUtils;

    /**
     * Full grid width, captured on the first loadAdpater call; zero means it has not been measured
     * yet.
     */
    private int maxWidth;
    private CreateNewAssessmentPresenter createNewAssessmentPresenter;
    private GridAdapter gridAdapter;
    private PhotoPickerIntent photoPickerIntent;
    private PhotoPreviewIntent photoPreviewIntent;
    /**
     * Activity request codes for the picker and the preview. They are separate from the permission
     * request codes 100 and 101 used in checkPermissions.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Holds the files that are uploaded, one per selected photo: the photo itself until the
     * compressor replaces it with its compressed file.
     */
    private ArrayList<File> fileList = new ArrayList<>();
    /**
     * Report text captured when add is tapped. createNewAssessment sends this snapshot, not the
     * live EditText.
     */
    private String content;
    /**
     * Client details copied from the chooser result. An empty fullName is how the add handler
     * knows no client has been picked yet.
     */
    String countryCn = "";
    String countryEn = "";
    String fullName = "";
    int id = 0;
    String timezone = "";
    private int userId;

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.safety_assessment_report));
        initGridView();
        dialogUtils = new DialogUtils();
        createNewAssessmentPresenter = new CreateNewAssessmentPresenter(mContext, this);

        // The same zone ID string is shown on screen and sent with the report.
        timezone = getGmtTimeZone();
        tvReportTime.setText(timezone + " " + dateFormat.format(new Date()));

        // The counter starts at 0, and afterTextChanged rewrites it with the full text length; for
        // example, 25 typed characters shows input_count(25).
        tvCount.setText(getText(R.string.input_count) + "(" + 0 + ")");
        etReportContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvCount.setText(getText(R.string.input_count) + "(" + editable.toString().length() + ")");
            }
        });


    }

    /**
     * Returns the default zone's ID, such as "Asia/Shanghai", rather than a GMT offset string.
     */
    public static String getGmtTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        String s = tz.getID();
        return s;
    }

    @Override
    protected void initData() {

    }

    /**
     * Cap on the number of photos. It is passed to the picker as its limit, and loadAdpater uses
     * it to decide whether the add cell still appears.
     */
    private int maxTotal = 9;
    /**
     * Backing list for the grid adapter, holding photo paths plus the "000000" add-cell entry. The
     * picker and the preview also receive it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    private void initGridView() {
        // Columns equal the screen width in whole inches (pixels divided by dpi), raised to at
        // least 3. For example, 1080 px at 480 dpi gives 2, which becomes 3.
        int ROW_ITEM_NUM = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
        ROW_ITEM_NUM = ROW_ITEM_NUM < 3 ? 3 : ROW_ITEM_NUM;
        gridView.setNumColumns(ROW_ITEM_NUM);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each cell's item is its path string. The "000000" entry opens the multi-select
                // picker; any other entry opens the preview at that position.
                String path = (String) parent.getItemAtPosition(position);
                if ("000000".equals(path)) {
                    photoPickerIntent = new PhotoPickerIntent(mContext);
                    photoPickerIntent.setSelectModel(SelectModel.MULTI);
                    photoPickerIntent.setShowCarema(true); // 是否显示拍照
                    photoPickerIntent.setMaxTotal(maxTotal); // 最多选择照片数量
                    photoPickerIntent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    // The intent is kept in a field so onPermissionsGranted can start it once
                    // permission code 100 is granted.
                    checkPermissions(100);
                } else {
                    photoPreviewIntent = new PhotoPreviewIntent(mContext);
                    photoPreviewIntent.setCurrentItem(position);
                    photoPreviewIntent.setPhotoPaths(imagePaths);
                    checkPermissions(101);
                }
            }
        });
        // The grid starts with only the add cell.
        imagePaths.add("000000");
        gridAdapter = new GridAdapter(mContext, imagePaths);
        gridView.setAdapter(gridAdapter);
    }

    //相机权限  读取写入权限
    private String[] mPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,/*读写权限*/
            Manifest.permission.READ_EXTERNAL_STORAGE,/*读写权限*/
            Manifest.permission.CAMERA/*访问相机*/
    };

    /**
     * EasyPermissions shows the rationale string if needed and reports back through
     * onPermissionsGranted or onPermissionsDenied with the same requestCode.
     */
    private void checkPermissions(final int requestCode) {
        EasyPermissions.requestPermissions(this,
                getString(R.string.location_permission_hint_request),
                requestCode,
                mPermission);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //权限申请成功回调此方法
        if (requestCode == 100) {
            // The null checks cover a grant arriving before the matching intent was ever built.
            if (photoPickerIntent != null) {
                startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE);
            }
        } else if (requestCode == 101) {
            if (photoPreviewIntent != null) {
                startActivityForResult(photoPreviewIntent, REQUEST_PREVIEW_CODE);
            }
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //权限申请失败回调此方法
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_new_assesment_report;
    }

    /**
     * Request code for the client chooser. Its result fills the client fields in onActivityResult.
     */
    private final int SUPERVISOR_CODE = 200;

    @OnClick({R.id.tv_client_name, R.id.add})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_client_name:
                bundle = new Bundle();
                bundle.putString("tag", "1");
                startActivityForResult(ChooseClientActivity.class, bundle, SUPERVISOR_CODE);
                break;
            case R.id.add:
                // Checks run in order: client chosen, then at least 20 characters, then at least
                // one photo. The first failure shows a toast and stops; for example, 19 characters
                // is rejected and 20 passes.
                if (TextUtils.isEmpty(fullName)) {
                    showShortToast(getString(R.string.fullName_not_null));
                    return;
                }
                content = etReportContent.getText().toString();
                if (content.length() < 20) {
                    showShortToast(getString(R.string.less_word));
                    return;
                }

                // fileList is filled only by loadAdpater, so with no photos selected it is empty.
                if (fileList.size() <= 0) {
                    showShortToast(getString(R.string.pic_not_null));
                    return;
                }


                // Submission starts only from the confirm button's callback, not from this click.
                dialogUtils.showCommonDialog(mContext, getString(R.string.is_submit), "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        createNewAssessment();
                    }
                });
                break;
        }
    }

    private void createNewAssessment() {
        // Each file becomes a form part named "images" that keeps its own file name. The order
        // follows fileList, which follows imagePaths.
        List<MultipartBody.Part> uri_list = new ArrayList<>(fileList.size());
        if (fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                File file = fileList.get(i);
                RequestBody requestBody =
                        RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("images",
                        file.getName(), requestBody);
                uri_list.add(part);
            }
            createNewAssessmentPresenter.createNewAssessment(content, countryCn, countryEn, fullName, id, timezone, userId, uri_list);

        } else {
            // Mirrors the photo check in the add handler.
            showShortToast(getString(R.string.pic_not_null));
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result without a data Intent is ignored, whatever its request code, so the grid and
        // client stay as they were.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // 选择照片
            case REQUEST_CAMERA_CODE:
                // The picker and the preview both return a complete path list, which replaces the
                // current selection rather than adding to it.
                loadAdpater(data.getStringArrayListExtra("select_result"));
                break;
            // 预览照片
            case REQUEST_PREVIEW_CODE:
                loadAdpater(data.getStringArrayListExtra("preview_result"));
                break;
            case SUPERVISOR_CODE:
                Bundle bundle = data.getExtras();
                // The country label follows the app language, but both the Chinese and English
                // names are kept for upload.
                SafetyCustomer.DataListBean bean = (SafetyCustomer.DataListBean) bundle.getSerializable("bean");
                tvClientName.setText(bean.getFullName());
                if (Utils.isLanguageIsChinese()) {
                    tvCountry.setText(bean.getCountryCnName());
                } else {
                    tvCountry.setText(bean.getCountryEnName());
                }
                countryCn = bean.getCountryCnName();
                countryEn = bean.getCountryEnName();
                userId = bean.getUserId();
                fullName = bean.getFullName();
                break;
        }
    }

    private void loadAdpater(ArrayList<String> paths) {
        // Records full width on the first call, before the grid is narrowed, so later widths can be
        // scaled as a fraction of it.
        if (maxWidth == 0) {//第一次进入，获取gridview全部显示时的最大宽度
            //获取gridview的最大宽度
            maxWidth = gridView.getWidth();
            LogUtils.Companion.e("gridview的最大宽度为:" + maxWidth);
        }
        // Clearing and refilling in place keeps the same list object that the picker and preview
        // intents were given.
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        // Drops the returned add-cell entry, then appends it again only while there is room. For
        // example, 5 photos give 6 cells; 9 photos give 9 cells and no add cell.
        if (paths.contains("000000")) {
            paths.remove("000000");
        }
        if (paths.size() < maxTotal) {
            paths.add("000000");
        }
        imagePaths.addAll(paths);

        int number = 0;

        // Exactly four cells are laid out as 2 columns; every other count uses 3.
        if (imagePaths.size() == 4) {//根据数量，设置gridview的列数
            number = 2;
        } else {
            number = 3;
        }
        gridView.setNumColumns(number);
        // The cell height is read from the old adapter before it is replaced.
        int p = gridAdapter.getViewHeight();
        gridAdapter = new GridAdapter(mContext, imagePaths);
        gridView.setAdapter(gridAdapter);
        //计算行数
        int size = (gridAdapter.getCount() + 2) / gridView.getNumColumns();
        ViewGroup.LayoutParams para;
        para = gridView.getLayoutParams();
        int h = p * size;
        para.height = h;
        // The width is a third of the full width per column; for example, a maxWidth of 900 with 2
        // columns gives 600.
        para.width = maxWidth / 3 * number;
        gridView.requestLayout();

        // A fresh list is built on every selection. Compressions started for an earlier selection
        // write into the list they were handed, not into this one.
        fileList = new ArrayList<>();

        for (int i = 0; i < imagePaths.size(); i++) {
            if (!TextUtils.equals(imagePaths.get(i), "000000")) {
                fileList.add(new File(imagePaths.get(i)));
                // The index is the entry just appended, so each compression result lands back in
                // the slot of its own photo.
                compressPicFileByLuban(fileList, fileList.size() - 1);
            }
        }


        try {
            // Logs the path list only; it has no effect on the grid or the upload.
            JSONArray jsonArray = new JSONArray(imagePaths);
            Log.e("--", jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void compressPicFileByLuban(final ArrayList<File> files, final int index) {
        // Runs asynchronously. ignoreBy(100) leaves files of 100 KB or less uncompressed, and the
        // filter skips empty paths and .gif files.
        Luban.with(this)
                .load(files.get(index))
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //图片压缩结束回调
                        files.set(index, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the original file stays in the list and is
                        // uploaded as it is.
                        LogUtils.Companion.e("luban:" + e.getMessage());
                    }
                }).launch();
    }

    @Override
    public void onCreateSuccess() {
        // On success the dialog is closed and the screen finishes. On failure only a toast
        // appears, so the inputs stay available for another try.
        if (dialogUtils != null) {
            dialogUtils.cancelDialog();
        }
        closeCurrentActivity();
    }

    @Override
    public void onCreateFailed(String msg) {
        showShortToast(msg);
    }
}
