/*
 * Downloads the user hierarchy for the session user, flattens its nested JSON into three lookup
 * maps, and saves them as strings in SessionManager along with the raw data object. The data
 * object is read as super user keys, each holding user id keys, each holding user name keys, each
 * holding device id keys. Parsing runs inside the Retrofit callback, so the delegate's getResult
 * is the completion signal. It is sent once whether the call parsed, was rejected or failed.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.vnp.interfaces.AsyncDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.retrofit.RetrofitGenerator;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserListDataExtractTask extends AsyncTask<Void, Void, String>{
    private SessionManager mSessionManager;
    private AsyncDelegate asyncDeligate;

    /**
     * Collects the user ids of the super user block being parsed; it is replaced after each block
     * is stored so every list in the super user map is its own object.
     */
    private ArrayList<String> userArray;

    public UserListDataExtractTask(Context mContext, AsyncDelegate delegate) {
        this.asyncDeligate = delegate;
        mSessionManager = SessionManager.getInstance(mContext);
        userArray = new ArrayList<>();
    }

    @Override
    protected String doInBackground(Void... voids) {
        requestUserHierarchy();
        return null;
    }

    private void requestUserHierarchy() {
        userArray = new ArrayList<>();
        RequestInterface requestInterface = RetrofitGenerator.createWithAuthenticationForTrack(
                RequestInterface.class,
                mSessionManager.getUsername(),
                mSessionManager.getPassword()
                );
        Call<ResponseBody> userHierarchyCall = requestInterface.getUserHierarchy(mSessionManager.getUserId());
        userHierarchyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Anything but status 200 with a status field of "success" skips parsing and saves
                // nothing, but still reaches the delegate below.
                if(response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String status = jsonObject.getString("status");
                        if (status.equals("success")){
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The raw data is saved before parsing, so it is kept even if a later
                            // step throws and the three maps are not written.
                            mSessionManager.saveRawUserJson(data.toString());
                            ArrayList<String> arrSuperUsers = new ArrayList<>();
                            ArrayList<String> arrDevices = new ArrayList<>();
                            // user name -> device ids
                            LinkedHashMap<String, ArrayList<String>> linkedDeviceNames = new LinkedHashMap<>();
                            // user id -> user name
                            LinkedHashMap<String, String> linkedUserNames = new LinkedHashMap<>();
                            // super user -> user ids
                            LinkedHashMap<String, ArrayList<String>> linkedIdsAgainstSU = new LinkedHashMap<>();

                            int len1 = data.length();
                            Iterator<String> iterator = data.keys();
                            int counterPointer = 0;

                            // Each pass adds one key to arrSuperUsers, so index counterPointer is
                            // the key just read: with keys "a" then "b", pass 0 reads index 0
                            // ("a") and pass 1 reads index 1 ("b").
                            while (counterPointer < len1 && iterator.hasNext()){
                                // superuser key
                                String innerKey = iterator.next();
                                arrSuperUsers.add(innerKey);
                                JSONObject userBlock = data.optJSONObject(arrSuperUsers.get(counterPointer));
                                // Values that are not JSON objects give null here and are left out
                                // of the super user map, though their key stays in arrSuperUsers.
                                if (userBlock != null) {
                                    int jsonBlkLen = userBlock.length();
                                    Iterator<String> iteratorUserBlk = userBlock.keys();
                                    for (int i = 0; i < jsonBlkLen && iteratorUserBlk.hasNext(); i++){
                                        userArray.add(iteratorUserBlk.next());
                                        // userArray starts empty for each block and gains one id
                                        // per pass, so userArray.get(i) is the id just read.
                                        JSONObject jsonObject1 = userBlock.optJSONObject(userArray.get(i));
                                        if (jsonObject1 != null){
                                            int jsonTempBlkLen = jsonObject1.length();
                                            Iterator<String> iteratorTempBlk = jsonObject1.keys();
                                            String dName = "";
                                            // dName ends as the last key read, so a user holding
                                            // names "x" then "y" maps to "y", and a user with no
                                            // keys maps to an empty string.
                                            for (int j = 0; j < jsonTempBlkLen && iteratorTempBlk.hasNext(); j++){
                                                try{
                                                    dName = iteratorTempBlk.next();
                                                    if (jsonObject1.has(dName)){
                                                        // A value that is not an object throws here; the
                                                        // catch then skips this key, including its remove
                                                        // call, and moves on.
                                                        JSONObject jsonx = jsonObject1.getJSONObject(dName);
                                                        int jsonxLen = jsonx.length();
                                                        Iterator<String> xIterator = jsonx.keys();
                                                        for (int pointer = 0; pointer < jsonxLen && xIterator.hasNext(); pointer++){
                                                            arrDevices.add(xIterator.next());
                                                            xIterator.remove();
                                                        }
                                                        // A fresh list follows each put so names never share
                                                        // a list; a name repeated under another user
                                                        // replaces the earlier entry but keeps its first
                                                        // position.
                                                        linkedDeviceNames.put(dName, arrDevices);
                                                        arrDevices = new ArrayList<>();
                                                    }
                                                    iteratorTempBlk.remove();
                                                } catch (Exception e){
                                                    // entries that are not JSON objects are skipped
                                                }
                                            }
                                            // The id is recorded even when none of its entries
                                            // were objects; an id seen again under another super
                                            // user overwrites the earlier name.
                                            linkedUserNames.put(userArray.get(i), dName);
                                        }
                                        iteratorUserBlk.remove();
                                    }
                                    linkedIdsAgainstSU.put(innerKey, userArray);
                                    userArray = new ArrayList<>();
                                }
                                iterator.remove();
                                counterPointer++;
                            }

                            // All three maps are written only after the whole data object has been
                            // walked, and LinkedHashMap keeps the server's key order in the JSON.
                            mSessionManager.saveIdsAgainstSuperUsers(new Gson().toJson(linkedIdsAgainstSU));
                            mSessionManager.saveUserNameAgainstId(new Gson().toJson(linkedUserNames));
                            mSessionManager.saveDeviceIdAgainstUserName(new Gson().toJson(linkedDeviceNames));
                            Log.d("aaaaaaaaaa", "aaaaaaaaaaa");
                        }
                    } catch (Exception e){
                        // malformed responses are ignored
                    }
                }
                // Called after every response, so a caller gets this signal even when nothing new
                // was saved.
                asyncDeligate.getResult("");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                asyncDeligate.getResult("");
            }
        });
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs on the main thread as soon as doInBackground returns, which is usually before the
        // saves above, so the delegate is notified from the callback. The delegate must not be null.
    }
}
