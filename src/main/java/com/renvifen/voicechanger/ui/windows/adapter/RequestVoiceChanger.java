/*
 * Runs the network calls of the voice-changing windows and reports results through two listeners
 * held on one shared instance. requestVoice uploads a recorded file as multipart form data, and a
 * success reply chains into downloadFile, which hands the saved file's path to the LayoutCallBack.
 * getCollectVoice and getIdVoice fetch lists through Retrofit and pass two index-aligned lists to
 * the ObjectCallBack. Both listeners must be set before any reply arrives, since the callbacks
 * invoke them without a null check, and setting one replaces the listener for every request still
 * pending.
 */
package com.renvifen.voicechanger.ui.windows.adapter;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.renvifen.voicechanger.R;
import com.renvifen.network.network.KtRetrofit;
import com.renvifen.voicechanger.net.model.ChangeResponse;
import com.renvifen.voicechanger.net.model.FavoriteListResponse;
import com.renvifen.voicechanger.net.model.PackDetailResponse;
import com.renvifen.voicechanger.net.service.VoiceChangerService;
import com.renvifen.voicechanger.utils.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class RequestVoiceChanger {

    /**
     * Created eagerly, so the listener fields below are shared by every caller of getInstance.
     */
    private static RequestVoiceChanger instance = new RequestVoiceChanger();

    /**
     * Receives (0, absolute path) from downloadFile; a later setter call redirects the results of
     * requests already in flight.
     */
    LayoutCallBack layoutCallBack;
    /**
     * Receives (ids, names) from getCollectVoice or (audio URLs, names) from getIdVoice, so the
     * receiver must know which request it made to cast the lists.
     */
    ObjectCallBack objectCallBack;

    public static RequestVoiceChanger getInstance() {
        return instance;
    }

    public void setLayoutCallBack(LayoutCallBack layoutCallBack) {
        this.layoutCallBack = layoutCallBack;
    }

    public void setObjectCallBack(ObjectCallBack objectCallBack) {
        this.objectCallBack = objectCallBack;
    }

    private final String url = "http://upload.example/fuzhu_web/bianshen/uploadBianShen.action";

    /**
     * Returns at once with a toast when the file is missing; otherwise the upload runs
     * asynchronously and its result surfaces only through layoutCallBack after the chained
     * download.
     */
    public void requestVoice(Context context, File file, String typeName) {
        if (!file.exists()) {
            ToastUtils.showShort("音频文件不存在");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        // Falls back to "0" when no user id has been stored.
        params.put("userid", SpUtil.INSTANCE.getString("key_user_id", "0"));
        params.put("channelid", "26");
        params.put("typeName", typeName);
        final List<File> files = new ArrayList<>();
        files.add(file);

        OkGo.<String>post(url)
                .params(params)
                .addFileParams("upload_file", files)
                .execute(new StringCallback() {
                    /**
                     * 上传成功的回调方法
                     */
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Gson yields null for an empty body, which the check below guards
                        // against.
                        ChangeResponse cRes = new Gson().fromJson(response.body(), ChangeResponse.class);
                        // Only a reply with code 1 and a non-null address leads to a download; any
                        // other reply is dropped without a toast.
                        if (cRes != null && cRes.getCode() == 1 && cRes.getAddress() != null) {
                            File newSavePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), System.currentTimeMillis() + "");
                            downloadFile(context, cRes.getAddress());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("上传失败，请重试");
                    }
                });
    }


    /**
     * Fetches the file at url and, on success, reports its absolute path with item 0 to
     * layoutCallBack.
     */
    public void downloadFile(Context context, String url) {
        // url must be non-null; an empty one is ignored without a toast.
        if (url.isEmpty()) {
            return;
        }
        OkGo.<File>get(url)
                .tag(context)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        if (response != null && response.body() != null) {
                            layoutCallBack.layoutBack(0, response.body().getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        ToastUtils.showShort("下载失败，请重试");
                    }
                });
    }


    /**
     * Loads the stored user's favourite list and reports ids with display labels; network failures
     * show a toast, while a null body (as Retrofit gives for non-2xx replies) or null data reports
     * nothing.
     */
    public void getCollectVoice() {
        String userId = SpUtil.INSTANCE.getString("key_user_id", "0");
        Log.d("--rq", "userid=" + userId);
        KtRetrofit.INSTANCE.getService(VoiceChangerService.class)
                .getFavoriteList(userId).enqueue(new Callback<FavoriteListResponse>() {
            @Override
            public void onResponse(Call<FavoriteListResponse> call, retrofit2.Response<FavoriteListResponse> response) {
                if (response.body() != null && response.body().getDatas() != null) {
                    List<String> nameList = new ArrayList<>();
                    List<Integer> idList = new ArrayList<>();
                    nameList.clear();
                    idList.clear();
                    List<FavoriteListResponse.Data> list = response.body().getDatas();
                    for (int i = 0; i < list.size(); i++) {
                        // Label joins name and total, e.g. name "A" with total 12 becomes "A
                        // (12)".
                        nameList.add(list.get(i).getName() + " (" + list.get(i).getTotal() + ")");
                        idList.add(list.get(i).getBsTypeid());
                    }
                    // Ids go first and labels second, so idList.get(i) belongs to nameList.get(i).
                    objectCallBack.obCallBack(idList, nameList);
                }
            }

            @Override
            public void onFailure(Call<FavoriteListResponse> call, Throwable t) {
                ToastUtils.showShort(R.string.loadding_error);
            }
        });
    }


    /**
     * Requests one page of entries for the given type id, passing pageNum and perPageNum through
     * unchanged, and reports audio URLs with their names.
     */
    public void getIdVoice(int bsTypeId, final int pageNum, final int perPageNum) {
        Log.d("--rq", "userid=" + SpUtil.INSTANCE.getString("key_user_id", "0"));
        KtRetrofit.INSTANCE.getService(VoiceChangerService.class)
                .getPackDetail(bsTypeId, pageNum, perPageNum).enqueue(new Callback<PackDetailResponse>() {
            @Override
            public void onResponse(Call<PackDetailResponse> call, retrofit2.Response<PackDetailResponse> response) {
                if (response.body() != null && response.body().getDatas() != null) {
                    List<String> audioList = new ArrayList<>();
                    List<String> nameList = new ArrayList<>();
                    audioList.clear();
                    nameList.clear();
                    List<PackDetailResponse.Data> list = response.body().getDatas();
                    for (int i = 0; i < list.size(); i++) {
                        audioList.add(list.get(i).getAudioUrl());
                        nameList.add(list.get(i).getName());
                    }
                    // Values first and names second, the same order as getCollectVoice with URLs
                    // in place of ids.
                    objectCallBack.obCallBack(audioList, nameList);
                }
            }

            @Override
            public void onFailure(Call<PackDetailResponse> call, Throwable t) {
                ToastUtils.showShort(R.string.loadding_error);
            }
        });
    }


}
