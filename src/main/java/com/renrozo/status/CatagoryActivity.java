/*
 * Category screen of the status app. onCreate starts a download whose JSON reply comes back
 * through get_data, where each status row is written into the local database. Also in onCreate,
 * getMessages reads categories from the database through MessagesAdapter, attaches a per-category
 * count to each, and shows them in a JazzyListView; tapping a row opens Catagorymassage for that
 * category. A banner ad loads at once, and MyCountDownTimer shows an interstitial each time its
 * 60-second countdown ends. Back and onDestroy cancel that timer.
 */
package com.renrozo.status;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.adapter.DataBaseHelper;
import com.adapter.Message;
import com.adapter.MessagesAdapter;
import com.onesignal.OneSignal;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatagoryActivity extends Activity implements
        Download_data.download_complete {

    InterstitialAd interstitial;
    private InterstitialAd mInterstitial;
    AdView adView;
    AdRequest adRequest;
    Dialog rate1;
    SharedPreferences sharedPreferences;
    private static final String KEY_TRANSITION_EFFECT = "transition_effect";
    MessagesAdapter adp;
    ArrayList<Message> objlist;
    JazzyListView catagory_list;
    TextView title;
    SharedPreferences sp1;
    DataBaseHelper dataBaseHelper;

    /**
     * Default effect, also the fallback when a restored Bundle lacks KEY_TRANSITION_EFFECT;
     * setupJazziness is only called on restore.
     */
    private int mCurrentTransitionEffect = 9;
    private CountDownTimer countDownTimer;
    private boolean timerHasStarted = false;
    /**
     * 60 * 1000 = 60 000 ms countdown with 1 000 ms ticks; only onFinish does work.
     */
    private final long startTime = 60 * 1000;
    private final long interval = 1 * 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OneSignal.startInit(this).init();
        // requestWindowFeature has to run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.catagory_xml);

        // This activity is the download_complete listener, so the downloaded text arrives in
        // get_data.
        Download_data dd = new Download_data(this);
        dd.download_data_from_link("http://www.statusfeed.example/offline/statuscollection/api.php");

        dataBaseHelper= new DataBaseHelper(this);
        sp1 = getSharedPreferences("rating", MODE_PRIVATE);
        rate1 = new Dialog(this);

        adView = (AdView)findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        countDownTimer =  new MyCountDownTimer(startTime, interval);

        // On a fresh create timerHasStarted is false, so this branch starts the countdown and sets
        // the flag.
        if (!timerHasStarted) {
            countDownTimer.start();
            timerHasStarted = true;
        } else {
            countDownTimer.cancel();
            timerHasStarted = false;
        }
        // initUIControls must run before getMessages, because it finds catagory_list and creates
        // adp, and both are used next.
        initUIControls();

        objlist = getMessages();
        // The adapter wraps the same ArrayList that the click handler reads, so a clicked position
        // maps to the shown row.
        catagory_list.setAdapter(new ListAdapter(this, objlist));


//        Custom list Animation
        if (savedInstanceState != null) {
            mCurrentTransitionEffect = savedInstanceState.getInt(
                    KEY_TRANSITION_EFFECT, 9);
            setupJazziness(mCurrentTransitionEffect);
        }
        catagory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The extra keys match the ones Catagorymassage reads in its onCreate.
                Intent i=new Intent(CatagoryActivity.this,Catagorymassage.class);
                i.putExtra("catagorymassage",objlist.get(position).getCategory());
                i.putExtra("imagelink",objlist.get(position).getImagelink());
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });


    }

    /**
     * Parses the downloaded text as a JSON array of objects and stores each object's id, category,
     * status and imagelink through dataBaseHelper.addSMS.
     */
    @Override
    public void get_data(String data) {
        try {
            JSONArray data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                // Each element is turned into a string and parsed again, so an element that is not
                // an object throws JSONException and ends the loop; rows stored before it stay in
                // the database.
                JSONObject obj = new JSONObject(data_array.get(i).toString());

                Log.d("JSONVALUE :",obj.toString());

                // optString does not throw for a missing key, so a partial object is still stored.
                String category = obj.optString("category");
                String status = obj.optString("status");

               String imgLink = obj.optString("imagelink");
                String id = obj.optString("id");

                dataBaseHelper.addSMS(id, category, status, imgLink);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows each Message's category and count, one row per list entry.
     */
    public class ListAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<Message> objlist;

        public ListAdapter(Context context, ArrayList<Message> message) {

            this.context = context;
            this.objlist = message;
        }

        @Override
        public int getCount() {
            return objlist.size();
        }

        @Override
        public Object getItem(int position) {
            return objlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;



            // View-holder reuse: a new row inflates catagory_list_raw and caches its two TextViews
            // in the view's tag, and a recycled row gets them back from the tag without calling
            // findViewById.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.catagory_list_raw, null);
                holder.txt = (TextView) convertView.findViewById(R.id.text);
                holder.count=(TextView) convertView.findViewById(R.id.count);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }


            holder.txt.setText(objlist.get(position).getCategory());
            holder.count.setText(objlist.get(position).getCount());



            return convertView;
        }
    }

    class ViewHolder {
        TextView txt;
        TextView count;
    }

    public void initUIControls() {
        catagory_list = (JazzyListView) findViewById(R.id.catagory_list);
        // This empty list is replaced when onCreate assigns the result of getMessages.
        objlist = new ArrayList<>();

        title=(TextView)findViewById(R.id.title);

        adp = new MessagesAdapter(this);
    }

    /**
     * Builds one Message per category row from adp.Catagorylist, holding its name, image link and
     * count; adp is opened for the read and closed afterwards.
     */
    public ArrayList<Message> getMessages() {
        ArrayList<Message> objlist_msg = new ArrayList<Message>();
        adp.open();
        Cursor c = adp.Catagorylist();
        // Starting on the first row and advancing once per pass visits each of c.getCount() rows;
        // an empty cursor gives an empty list.
        c.moveToFirst();


        for (int i = 0; i < c.getCount(); i++) {
            Message obj = new Message();
            String msg = c.getString(c.getColumnIndex("catagory"));
            String imagelink=c.getString(c.getColumnIndex("imagelink"));
            obj.setImagelink(imagelink);

            // The count is the number of rows in a second cursor from adp.getcount for this
            // category, closed before the next pass so only one extra cursor is open at a time.
            Cursor c1 =adp.getcount(msg);
            c1.moveToFirst();
            int count = c1.getCount();
            c1.close();
            obj.setCategory(msg);
            obj.setCount(String.valueOf(count));
            objlist_msg.add(obj);
            c.moveToNext();

        }
        c.close();
        adp.close();
        return objlist_msg;
    }

    @Override
    public void onBackPressed() {

        // Goes to MainActivity with CLEAR_TOP and finishes this screen, cancelling the countdown
        // first so onFinish cannot fire afterwards.
        Intent i=new Intent(CatagoryActivity.this,MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        countDownTimer.cancel();
        timerHasStarted=false;

        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from loading an interstitial for a destroyed
        // activity.
        countDownTimer.cancel();
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Countdown whose finish loads a new interstitial; closing that ad restarts the same
     * countdown.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long startTime, long interval){
            super(startTime, interval);
        }

        @Override
        public void onFinish() {

            // A new InterstitialAd is built on every finish, with the unit id from
            // R.string.intersitials.
            mInterstitial = new InterstitialAd(CatagoryActivity.this);
            mInterstitial.setAdUnitId(getResources().getString(R.string.intersitials));
            mInterstitial.loadAd(new AdRequest.Builder().build());
            Log.e("mInterstitial", "" + mInterstitial);
            mInterstitial.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();

                    // The ad is shown only from onAdLoaded, so nothing appears if loading fails.
                    if (mInterstitial.isLoaded()) {

                        mInterstitial.show();

                    }


                }

                @Override
                public void onAdClosed() {

                    super.onAdClosed();

                    // Restarting on close repeats the cycle: 60 seconds, ad, close, 60 seconds
                    // again.
                    countDownTimer.start();
                }
            });
        }

        /**
         * Ticks are ignored; only the end of the countdown matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    // --------------------------- SHOWING TRANSITION -----------------------
    private void setupJazziness(int effect) {
        // Keeps the effect in mCurrentTransitionEffect and applies it to catagory_list.
        mCurrentTransitionEffect = effect;
        catagory_list.setTransitionEffect(mCurrentTransitionEffect);
    }

}
