/*
 * Runs one request in the background. doInBackground asks the RequestHandler for a JSON body, adds
 * device identifiers and a session id, sends the body to the handler's URL through the
 * RequestCallback, and lets the handler parse the reply. onPostExecute then gives that parsed
 * result back to the handler on the main thread. params[0] must be a Context. Any exception in the
 * background step makes the task deliver null to onResult.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import org.json.JSONObject;

public final class RequestTask extends AsyncTask<Object, Void, Object[]> {
    public final RequestCallback callback;
    public final RequestHandler listener;
    public final Object[] params;

    public RequestTask(RequestHandler listener, Object[] params, RequestCallback callback) {
        this.listener = listener;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Object[] doInBackground(Object[] args) {
        try {
            RequestHandler handler = this.listener;
            if (handler == null) {
                return null;
            }
            Context context = (Context) this.params[0];
            String body = handler.buildBody(args);
            JSONObject json = new JSONObject(body);
            // The session id is built only while SessionState.sid is empty. Because it is a static
            // field, later tasks in the same process reuse it.
            if (TextUtils.isEmpty(SessionState.sid)) {
                // Fall back to the uuid when the MAC is missing or a placeholder
                SessionState.sid = OaidHelper.createSid(context,
                        !TextUtils.isEmpty(DeviceInfo.getMac(context)) && !"02:00:00:00:00:00".equals(DeviceInfo.getMac(context)) ? DeviceInfo.getMac(context)
                        : DeviceInfo.getUuid(context));
            }
            json.put("bid", !TextUtils.isEmpty(String.valueOf(AdUtils.getBid())) ? String.valueOf(AdUtils.getBid()) : "");
            json.put("imei", DeviceInfo.getImei(context));
            json.put("oaid", OaidHelper.oaid);
            json.put("mac", DeviceInfo.getMac(context));
            json.put("uuid", DeviceInfo.getUuid(context));
            json.put("sid", SessionState.sid);
            String url = this.listener.getUrl();
            HttpResult resp = this.callback.execute(url, json.toString());
            // The handler gets the original args along with the HTTP result, so it can match the
            // reply to its request.
            return this.listener.parseResponse(args, resp);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(Object[] result) {
        try {
            RequestHandler handler = this.listener;
            if (handler == null) {
                return;
            }
            // Runs on the main thread. A null result here means the background step threw or found
            // no handler.
            handler.onResult(result);
        } catch (Exception exception) {
        }
    }
}
