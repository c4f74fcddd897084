/*
 * Loads the report whose id is in the intent, fills the form, and keeps imagePaths as the single
 * list behind the grid. Picker and preview results rebuild that list through showPhotos, which
 * also starts background compression for each new local file. Entries starting with http count as
 * already uploaded, and everything else except the add tile counts as a local file. submit joins
 * the first kind into one string and sends the second kind as multipart files. Photo screens open
 * only after the storage and camera permissions come back granted.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.GridAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafetyDetailBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnNewAssessmentCallback;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnSafetyDetailCallback;
import com.zennedor.liuxue.feature.my_house_keeper.photoPick.PhotoPickerIntent;
import com.zennedor.liuxue.feature.my_house_keeper.photoPick.PhotoPreviewIntent;
import com.zennedor.liuxue.feature.my_house_keeper.photoPick.SelectModel;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.CreateNewAssessmentPresenter;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.SafetyDetailPresenter;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import pub.devrel.easypermissions.EasyPermissions;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 修改安全评估报告：载入报告（客户、内容、已上传的照片），改内容、删减或添加照片后提交。
 * 留下的已上传照片以网址（urls）提交，新加的照片压缩后作为文件提交。
 */
public class EditAssesmentReportActivity extends CommonBaseActivity implements OnSafetyDetailCallback,
        OnNewAssessmentCallback, EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Marker entry for the add tile in imagePaths. It is compared by equals and is filtered out of
     * both uploadedUrls and localPaths.
     */
    private static final String ADD_TILE = "000000";

    private TextView tvReportTime, tvClientName, tvCountry, tvCount;
    private EditText etReportContent;
    private GridView gridView;

    private SafetyDetailPresenter safetyDetailPresenter;
    private CreateNewAssessmentPresenter createNewAssessmentPresenter;
    private final DialogUtils dialogUtils = new DialogUtils();
    private final int maxTotal = 9;
    /** The grid: uploaded photo URLs and local paths, then the add tile while fewer than maxTotal. */
    private final ArrayList<String> imagePaths = new ArrayList<>();
    /** Compressed files of the local photos, by their original path. */
    private final Map<String, File> compressed = new HashMap<>();
    /**
     * Holds the intent waiting on the permission answer, with its request code.
     * onPermissionsGranted launches it only when the codes match.
     */
    private Intent pendingIntent;
    private int pendingRequest;

    private int id;
    private int userId;
    private String fullName = "";
    private String countryCn = "";
    private String countryEn = "";
    /**
     * The device's default zone id, shown next to today's date and sent with the edit.
     */
    private final String timezone = TimeZone.getDefault().getID();

    @Override
    protected int initViewLayout() {
        return R.layout.activity_new_assesment_report;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.safety_assessment_report));
        tvReportTime = findViewById(R.id.tv_report_time);
        tvClientName = findViewById(R.id.tv_client_name);
        tvCountry = findViewById(R.id.tv_country);
        tvCount = findViewById(R.id.tv_count);
        etReportContent = findViewById(R.id.et_report_content);
        gridView = findViewById(R.id.gridView);
        tvReportTime.setText(timezone + " " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        etReportContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvCount.setText(getText(R.string.input_count) + "(" + editable.length() + ")");
            }
        });
        gridView.setOnItemClickListener((parent, view, position, itemId) -> {
            if (ADD_TILE.equals(imagePaths.get(position))) {
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                // The picker may hold only the slots left after the uploaded photos: with 3
                // uploaded URLs it allows 6. Passing the current local paths as the selection
                // means its answer replaces the whole local set.
                intent.setMaxTotal(maxTotal - uploadedUrls().size());
                intent.setSelectedPaths(localPaths());
                askPermissions(intent, REQUEST_CAMERA_CODE);
            } else {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                askPermissions(intent, REQUEST_PREVIEW_CODE);
            }
        });
        findViewById(R.id.add).setOnClickListener(v -> submit());
        // The grid starts with only the add tile until the report arrives.
        showPhotos(new ArrayList<>());
    }

    @Override
    protected void initData() {
        // A missing id falls back to 0 and is still used for the detail request.
        id = getIntent().getIntExtra("id", 0);
        safetyDetailPresenter = new SafetyDetailPresenter(mContext, this);
        createNewAssessmentPresenter = new CreateNewAssessmentPresenter(mContext, this);
        safetyDetailPresenter.getServantSafetyDetail(id);
    }

    @Override
    public void onGetDetailSuccess(SafetyDetailBean safetyDetailBean) {
        SafetyDetailBean.DataBean bean = safetyDetailBean.getData();
        userId = bean.getUserId();
        fullName = bean.getFullName();
        countryCn = bean.getCountryCn();
        countryEn = bean.getCountryEn();
        tvClientName.setText(fullName);
        tvCountry.setText(Utils.isLanguageIsChinese() ? countryCn : countryEn);
        etReportContent.setText(bean.getContent());
        List<String> photos = new ArrayList<>();
        // images is one comma-joined string; an empty or null value gives no photos.
        if (!TextUtils.isEmpty(bean.getImages())) photos.addAll(Arrays.asList(bean.getImages().split(",")));
        // Removes the first empty entry, as in "a,,b", which split returns as a, empty, b.
        // Trailing empties are already dropped by split.
        photos.remove("");
        showPhotos(photos);
    }

    @Override
    public void onGetDetailFailed() {
    }

    /**
     * The target is stored before asking, because the answer arrives later in onPermissionsGranted
     * with only the request code.
     */
    private void askPermissions(Intent intent, int requestCode) {
        pendingIntent = intent;
        pendingRequest = requestCode;
        EasyPermissions.requestPermissions(this, getString(R.string.location_permission_hint_request), requestCode,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A grant for any code other than the last request starts nothing.
        if (requestCode == pendingRequest && pendingIntent != null) {
            startActivityForResult(pendingIntent, requestCode);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data, as on cancel, leaves the grid as it was.
        if (data == null) return;
        if (requestCode == REQUEST_CAMERA_CODE) {
            // The picker answers with the local photos only; the uploaded ones stay in front.
            List<String> photos = uploadedUrls();
            photos.addAll(data.getStringArrayListExtra("select_result"));
            showPhotos(photos);
        } else if (requestCode == REQUEST_PREVIEW_CODE) {
            // The preview's result is taken as the complete list, so uploaded and local entries
            // alike come from it.
            showPhotos(data.getStringArrayListExtra("preview_result"));
        }
    }

    /**
     * Rebuilds the grid from photos: one add-tile entry is dropped, and a new one is put back last
     * while there are fewer than 9 entries. So 8 photos show 9 tiles and 9 photos show no tile.
     * Each local path without a compressed file is sent to compression once. Entries for removed
     * photos stay in compressed but are never read.
     */
    private void showPhotos(List<String> photos) {
        imagePaths.clear();
        imagePaths.addAll(photos);
        imagePaths.remove(ADD_TILE);
        if (imagePaths.size() < maxTotal) imagePaths.add(ADD_TILE);
        gridView.setAdapter(new GridAdapter(mContext, imagePaths));
        for (String path : localPaths()) {
            if (!compressed.containsKey(path)) compress(path);
        }
    }

    /**
     * Compresses one photo in the background and records the result under its original path;
     * ignoreBy(100) leaves files under 100 KB as they are. On error only a log line is written,
     * and submit then sends the original file.
     */
    private void compress(final String path) {
        Luban.with(this).load(new File(path)).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                compressed.put(path, file);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.Companion.e("luban:" + e.getMessage());
            }
        }).launch();
    }

    /**
     * Returns a new list on each call, so callers may add to it; the http prefix also covers
     * https.
     */
    private ArrayList<String> uploadedUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (String p : imagePaths) {
            if (p.startsWith("http")) urls.add(p);
        }
        return urls;
    }

    private ArrayList<String> localPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (String p : imagePaths) {
            if (!p.startsWith("http") && !ADD_TILE.equals(p)) paths.add(p);
        }
        return paths;
    }

    /**
     * Checks run in order: content of at least 20 characters (19 is refused), then at least one
     * photo, new or uploaded. Parts are built before the dialog opens, so a compression that
     * finishes while the dialog is open is not used. A local photo still uncompressed goes as its
     * original file.
     */
    private void submit() {
        final String content = etReportContent.getText().toString();
        if (content.length() < 20) {
            showShortToast(getString(R.string.less_word));
            return;
        }
        final List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : localPaths()) {
            File file = compressed.get(path);
            if (file == null) file = new File(path);
            parts.add(MultipartBody.Part.createFormData("images", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        if (parts.isEmpty() && uploadedUrls().isEmpty()) {
            showShortToast(getString(R.string.pic_not_null));
            return;
        }
        dialogUtils.showCommonDialog(mContext, getString(R.string.is_submit), "", "", v -> {
            dialogUtils.cancelDialog();
            // Uploaded URLs are read again at confirm time and joined with commas, so two URLs u1
            // and u2 become "u1,u2".
            createNewAssessmentPresenter.editAssessment(content, countryCn, countryEn, fullName, id, timezone,
                    TextUtils.join(",", uploadedUrls()), userId, parts);
        });
    }

    @Override
    public void onCreateSuccess() {
        // Closes the screen once the edit is accepted; a failure keeps it open and shows the
        // message.
        closeCurrentActivity();
    }

    @Override
    public void onCreateFailed(String failValue) {
        showShortToast(failValue);
    }
}
