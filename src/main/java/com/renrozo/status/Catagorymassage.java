/*
 * Shows every status of the one category named in the launching intent. onCreate reads the
 * category and image link extras, then loads the category's statuses through
 * MessagesAdapter.Massagelist into the shared Global.statuslist, and lists them in a
 * JazzyListView. Each row renders its status as HTML and has share and copy buttons. Both buttons
 * first show the interstitial that onCreate loads in advance. initUIControls must run before
 * getMessages, since it creates adp and resets Global.statuslist.
 */
package com.renrozo.status;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.Global;
import com.adapter.Message;
import com.adapter.MessagesAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.twotoasters.jazzylistview.JazzyListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Catagorymassage extends Activity  {

    InterstitialAd interstitial;
    AdView adView;
    AdRequest adRequest;
    private static final String KEY_TRANSITION_EFFECT = "transition_effect";
    MessagesAdapter adp;
    JazzyListView random_list;
    TextView title;

    String catagorymassage,imagelink;
    private int mCurrentTransitionEffect = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.random_xml);
        // The interstitial is loaded up front, so the share and copy handlers can call show()
        // without loading it.
        interstitial = new InterstitialAd(this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.intersitials));

        // Request for Ads
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        adView = (AdView)findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // These extras must be read before initUIControls, because it sets the title from
        // catagorymassage.
        catagorymassage = getIntent().getStringExtra("catagorymassage");
        imagelink=getIntent().getStringExtra("imagelink");
       Log.d("catagorymassage", "" + catagorymassage);
        initUIControls();
        // The adapter wraps this same shared list.
        Global.statuslist = getMessages();
        random_list.setAdapter(new ListAdapter(this, Global.statuslist));


        // A transition effect is only applied when state is being restored; otherwise the list
        // keeps its own default.
        if (savedInstanceState != null) {
            mCurrentTransitionEffect = savedInstanceState.getInt(
                    KEY_TRANSITION_EFFECT, 9);
            setupJazziness(mCurrentTransitionEffect);
        }

    }
    /**
     * Renders statuses with share and copy actions; getView reads the text from the Message at
     * each position.
     */
    public class ListAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<Message> objlist;

        public ListAdapter(Context context, ArrayList<Message> statuslist) {
            this.context = context;
            this.objlist = statuslist;
        }


        @Override
        public int getCount() {
            return objlist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Every call inflates a new random_list_raw row and ignores convertView, so each row
            // gets fresh views and listeners.
            convertView = inflater.inflate(
                    R.layout.random_list_raw, null);
            final TextView txt = (TextView) convertView.findViewById(R.id.text);
            final ImageView imgcopy=(ImageView)convertView.findViewById(R.id.imgcopy);
            ImageView imgshare=(ImageView)convertView.findViewById(R.id.imgshare);

            txt.setText(objlist.get(position).getStatus());
            // This call replaces the plain text set just above with the status parsed as HTML.
            txt.setText(Html.fromHtml(objlist.get(position).getStatus()));


            imgshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text sent is the status as the TextView shows it, plus a newline; the
                    // chooser title is the app name followed by the store page address built from
                    // getPackageName().
                    interstitial.show();
                    Intent s = new Intent(Intent.ACTION_SEND);
                    s.setType("text/plain");

                    s.putExtra(Intent.EXTRA_TEXT,txt.getText().toString()+ "\n");
                    startActivity(Intent.createChooser(s, getApplicationContext().getResources().getString(R.string.app_name) + "\n" + "(" + "https://play.google.com/store/apps/details?id=" + getPackageName() + ")"));

                }
            });


            imgcopy.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    interstitial.show();
                    // Copies the displayed text to the clipboard and confirms with a short toast.
                    ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(txt.getText());
                    Toast.makeText(Catagorymassage.this, "Text Copy",
                            Toast.LENGTH_SHORT).show();
                }
            });
            //Image Fatch From Assest

            InputStream is = null;
            // Opens the category image from assets under "image/" plus imagelink. An IOException
            // is only logged and leaves is null. A stream that was opened is closed below.
            try {
                is = context.getResources().getAssets().open("image/"+imagelink);
            } catch (IOException e) {
                Log.w("EL", e);
            }
            BitmapFactory.decodeStream(is);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.w("EL", e);
                }
            }

            return convertView;
        }


    }
    /**
     * Finds the list and title views, sets the title to the category, replaces Global.statuslist
     * with an empty list and creates adp.
     */
    public void initUIControls() {
        random_list = (JazzyListView) findViewById(R.id.catagory_list);

        title=(TextView)findViewById(R.id.title);
        title.setText(catagorymassage);
        Global.statuslist = new ArrayList<Message>();

        adp = new MessagesAdapter(this);
    }

    /**
     * Builds one Message per row of adp.Massagelist for the current category, keeping only its
     * status column; adp is opened for the read and closed afterwards.
     */
    public ArrayList<Message> getMessages() {
        ArrayList<Message> objlist_msg = new ArrayList<Message>();
        adp.open();
        Cursor c = adp.Massagelist(catagorymassage);
        // Starting on the first row and advancing once per pass covers each of c.getCount() rows;
        // an empty cursor gives an empty list.
        c.moveToFirst();

        for (int i = 0; i < c.getCount(); i++) {

            Message obj = new Message();

            String msg = c.getString(c.getColumnIndex("status"));
            obj.setStatus(msg);

            objlist_msg.add(obj);
            c.moveToNext();

        }
        c.close();
        adp.close();
        return objlist_msg;
    }



    private void setupJazziness(int effect) {
        // Keeps the effect in mCurrentTransitionEffect and applies it to random_list.
        mCurrentTransitionEffect = effect;
        random_list.setTransitionEffect(mCurrentTransitionEffect);
    }
}
