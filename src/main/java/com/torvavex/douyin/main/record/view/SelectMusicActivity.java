/*
 * Screen for picking background music. It requests the first page of music from the presenter when
 * created, asks for external storage read and write permission each time it resumes, and fills the
 * list with a RecordPageAdapter once the page arrives. If the user refuses the permissions, a
 * dialog closes the screen and can open the app's settings. A chosen track comes back to the
 * caller through the activity result that the adapter sets.
 */
package com.torvavex.douyin.main.record.view;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.BaseActivity;
import com.torvavex.douyin.bean.MusicList;
import com.torvavex.douyin.main.record.adapter.RecordPageAdapter;
import com.torvavex.douyin.main.record.presenter.RecordPagePresenter;
import com.torvavex.douyin.utils.PermissionUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * 选择音乐的activity
 */
public class SelectMusicActivity extends BaseActivity<RecordPageViewInterface, RecordPagePresenter> implements RecordPageViewInterface {
    /**
     * Assigned only in initPresenter.
     */
    private RecordPagePresenter mPresenter;
    private final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The list request follows super.onCreate because mPresenter is null until initPresenter
        // has run; page 0 is the only page requested here.
        super.onCreate(savedInstanceState);
        //获取音乐列表
        mPresenter.getMusicLists(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the check is repeated after returning from the settings screen
        // or a permission dialog.
        requestMorePermissions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public RecordPagePresenter initPresenter() {
        mPresenter = new RecordPagePresenter(this);
        return mPresenter;
    }

    private void requestMorePermissions() {
        // Request code 2; the success callback is empty, so when the permissions are already held
        // nothing further happens.
        PermissionUtils.checkAndRequestMorePermissions(this, PERMISSIONS, 2, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                //已经拥有该权限
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The requestCode and result arrays are not read; the utility evaluates the same
        // PERMISSIONS list itself.
        PermissionUtils.onRequestMorePermissionsResult(this, PERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                //已经拥有该权限
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                //拒绝授权
                showToAppSettingDialog();
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                //拒绝授权且勾选了不再询问
                showToAppSettingDialog();


            }
        });

    }

    /**
     * Both buttons close this screen; "前往" also opens the app's settings page after finish is
     * called.
     */
    private void showToAppSettingDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .addAction("前往", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                        PermissionUtils.toAppSetting(SelectMusicActivity.this);
                    }
                })
                .show();
    }
    @Override
    public void onGetMusicListSuccess(MusicList result) {
        // A new adapter is built for each successful response, so the list contents are replaced
        // rather than appended, with result.getData() supplying the Music rows.
        RecordPageAdapter adapter = new RecordPageAdapter(SelectMusicActivity.this, R.layout.music_list_item, result.getData());
        ListView listView = findViewById(R.id.music_list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onGetMusicListFailed(String errorMsg) {
        // On failure only the message is shown, the list stays unfilled, and nothing retries.
        ToastUtil.showLongToast(errorMsg);
    }
}
