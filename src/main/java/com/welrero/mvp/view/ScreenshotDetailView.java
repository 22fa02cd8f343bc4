/*
 * Screenshot task detail contract covering the whole task flow: showing detail, robbing,
 * downloading, uploading images, submitting, cancelling and double cards. The implementer supplies
 * the task id, rule id, local image paths and the uploaded image url through getters. It receives
 * an Aliyun OSS bean, results and failure messages through callbacks.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.AliyunOssBean;
import com.welrero.mvp.model.DoubleCardBean;
import com.welrero.mvp.model.ScreenshotDetailBean;

import java.util.ArrayList;
import java.util.List;

public interface ScreenshotDetailView extends BaseView, Lifecycle {
    void showDataDetail(ScreenshotDetailBean bean);

    void showCancelType(List<String> list);

    String getId();

    String getRuleid();

    void showTaskSuccess(String money);

    void uploadSuccess();

    void showTaskNoTime();

    void updataSubmitBtnText();

    void startDownload(String url);

    void showSuccess();

    void downloadSuccess();

    void showCancelSuccess();

    ArrayList<String> getLocalImagePaths();
    String getSuccessImageUrl();

    /**
     * The three submit variants differ only in their extra string: none, a video type, or a type.
     */
    void submitScreenshot(String id, String image);

    void submitCommon(String id, String videoType, String image);

    void submitDaily(String id, String type, String image);

    void showAliOssBean(AliyunOssBean aliyunOssBean);

    void showIsDownSuccess();

    void showHasDownSuccess();

    void showRobFaild(String msg);

    void showRobSuccess();

    /**
     * Cancels with a numeric reason id plus text content.
     */
    void showCancelTaskByReason(int id, String content);

    void showDoubleCard(DoubleCardBean bean);

    void showDoubleCardDialog(String type);
}
