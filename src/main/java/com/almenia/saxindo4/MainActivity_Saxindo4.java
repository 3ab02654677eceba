/*
 * An Android screen that plays one song's instrument videos from the app's raw resources in a
 * VideoView. It chooses them from a list and shows a matching title line. It also carries banner,
 * native and interstitial ads, and a share button whose background colour changes on a timer.
 * Tapping a title plays it on a loop. "Play All" chains the titles through a completion listener.
 * The back key shows an interstitial when one is loaded and then an exit-or-share dialog. The
 * listClick flag records whether an ad was opened by a list tap or by the back key.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

import java.util.ArrayList;

public class MainActivity_Saxindo4 extends Activity implements
AdapterView.OnItemClickListener{
	private InterstitialAd mInterstitialAd;
	private AdView mAdView;
	private AdView mAdView2;
	private AdView mAdView3;
	
	private VideoView myVideoView1;
	private MediaController mediaControls1;
	private int positionVideo=0;
	/**
	 * Created during construction on the main thread, so it posts to the main looper.
	 */
	private Handler handler = new Handler();
	float posisiX=0;
	private TextView tv_message;
	private String judulSaxo, judulSaxo2;
	/**
	 * nomorJudul2 is the title playAll moves to when the current one ends. Each playAll case sets
	 * it before the completion listener reads it.
	 */
	private int nomorJudul, nomorJudul2;
	private int widthLayar;
	private Animation animSlide; 
	private LinearLayout layoutInduk;
	
	private Drawable[] backgrounds = new Drawable[3];
	ListView lv;
	/**
	 * List positions match the title numbers used by playSaxo and playAll, so position 2, "2.
	 * Saxophone", selects case 2; position 0 means play all.
	 */
	String[] values = new String[]{
			"Play All",
            "1. Violin",
            "2. Saxophone",
            "3. Flute",
            "4. Electric guitar",
            "5. Acoustic guitar",
            "6. Piano midi"
	};
	private boolean listClick;
	private Button tv_share;
	private TextView tvCLicked;
	private static int previousSelectedPosition = -1;

	/**
	 * Delay in milliseconds for both colour runnables, so they repeat about every two seconds.
	 */
	int timeInterval = 2000;
	/**
	 * Colour queue shared by the push and pop runnables; each popped entry is read at indices 0, 1
	 * and 2 as red, green and blue.
	 */
	ArrayList<ArrayList<Integer>> colors = new ArrayList<ArrayList<Integer>>();
	ArrayList<Integer> color = new ArrayList<Integer>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_saxindo4);
		// Keeps the display on while this activity's window is shown, so playback isn't cut off by
		// screen timeout.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	    nomorJudul=0;


		NativeExpressAdView mAdViewnativem = findViewById(R.id.adView);
		AdRequest adRequestnativem = new AdRequest.Builder().build();

		// Start Native Express video ads muted. The options are set before the ad is loaded.
		mAdViewnativem.setVideoOptions(new VideoOptions.Builder()
				.setStartMuted(true)
				.build());

		// Load the Native Express ad.
		mAdViewnativem.loadAd(adRequestnativem);


 		mInterstitialAd = new InterstitialAd(getApplicationContext());
	    mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		if (!mInterstitialAd.isLoaded()) {
			requestNewInterstitial();
		}
	    mInterstitialAd.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
				// A shown interstitial is used up, so the next one is requested on every close.
				// The exit dialog follows only when the ad came from the back key, which clears
				// listClick.
				requestNewInterstitial();
				if (!listClick) showDialogFinish();
	        }
	    });
		mAdView=findViewById(R.id.ad_view);
		final AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mAdView2=findViewById(R.id.ad_view2);
		final AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView2.loadAd(adRequest2);

	    tv_message = findViewById(R.id.tv_message);
	    myVideoView1 = findViewById(R.id.video_view1);

		nomorJudul=1;
		// Starts play-all from title 1 as soon as the screen opens.
		playAll(nomorJudul);
		tv_message.setText("Title : Rockabye - Violin");

		lv = findViewById(R.id.listView1);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.list_row, R.id.textView1, values));
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Marks "Play All" as the checked row to match the playback just started.
		lv.setItemChecked(0, true);
		lv.setOnItemClickListener(this);

		tv_share = findViewById(R.id.tv_share);
		// One push runs before the first pop here, so the button has a colour before the timers
		// start.
		ColorGenerator.pushColor(colors);
		color = ColorGenerator.popColor(colors);
		tv_share.setBackgroundColor(Color.rgb(color.get(0),color.get(1),color.get(2)));

		// Zero delay means the first timed push and pop run right after onCreate returns; each
		// then reposts itself.
		pushColorHandler.postDelayed(pushColorRunnable, 0);
		popColorAndUpdateHandler.postDelayed(popColorAndUpdateRunnable, 0);
	}

	Handler pushColorHandler = new Handler();
	Runnable pushColorRunnable = new Runnable() {
		@Override
		public void run() {
			ColorGenerator.pushColor(colors);
			pushColorHandler.postDelayed(this, timeInterval);
		}
	};
	Handler popColorAndUpdateHandler = new Handler();
	Runnable popColorAndUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			color = ColorGenerator.popColor(colors);
			tv_share.setBackgroundColor(Color.rgb(color.get(0), color.get(1), color.get(2)));
			// Reposted through pushColorHandler, which shares the main looper, so it still runs on
			// the UI thread.
			pushColorHandler.postDelayed(this, timeInterval);
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		lv.setItemChecked(position, true);
		// The clicked position is passed straight through as the title number; position 0 reaches
		// playAll via playSaxo.
		nomorJudul = position;
        playSaxo(nomorJudul);
		// Set before showing the ad so onAdClosed plays the new title without opening the exit
		// dialog.
		listClick = true;
		if (mInterstitialAd.isLoaded()) {
			  mInterstitialAd.show();
		}

	}
	
	/**
	 * Converts density-independent pixels to pixels with the screen's display metrics. For
	 * example, 10 dp at density 2.0 gives 20.0, and the cast truncates any fraction.
	 */
	public static int getPixelsFromDPs(Activity activity, int dps){
        Resources r = activity.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
    }
  
	/**
	 * Takes a View so it has the form Android uses for click handlers named in a layout; it builds
	 * the same text share as share2.
	 */
	public void share(View view) {
     	  Intent sharingIntent = new Intent(Intent.ACTION_SEND);  
     	  sharingIntent.setType("text/plain");  
     	  String shareBody = "https://play.google.com/store/apps/details?id=com.exampledev.rockabye";  
     	  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);  
     	  startActivity(Intent.createChooser(sharingIntent, "Share ROCKABYE"));  
	}
	
	public void otherApps(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // A market: URI asks the installed store app to run a search for the given query.
        i.setData(Uri.parse("market://search?q=exampledev"));
        startActivity(i);
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	public void playSaxo(int judul) {
		
		// Title 0, the "Play All" row, switches to chained playback starting at title 1 instead of
		// looping one title.
		if (judul==0){
			nomorJudul=1;
			playAll(nomorJudul);
		}
		else{
		
        // One MediaController is created lazily and reused for every later title.
        if (mediaControls1 == null) {
            mediaControls1 = new MediaController(this);
        }
        try {
                mediaControls1.setAnchorView(myVideoView1);
                myVideoView1.setMediaController(mediaControls1);
                
                switch (judul) {
				case 1:
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
				               + getPackageName() + "/" +R.raw.vio));
					tv_message.setText("Title : Rockabye - Violin");
					break;

				case 2:
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
		                   + getPackageName() + "/" +R.raw.bassaxo));
					tv_message.setText("Title : Rockabye - Saxophone");
					break;

				case 3:
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
		                   + getPackageName() + "/" +R.raw.flu));
					tv_message.setText("Title : Rockabye - Flute");
					break;					

				case 4:
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
		                   + getPackageName() + "/" +R.raw.eg));
					tv_message.setText("Title : Rockabye - Electric guitar");
					break;	
					
				case 5:
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
		                   + getPackageName() + "/" +R.raw.ag));
				tv_message.setText("Title : Rockabye - Acoustic guitar");
					break;	
	
				case 6:
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
		                   + getPackageName() + "/" +R.raw.piano));
					tv_message.setText("Title : Rockabye - Piano midi");
					break;
				}
        }catch (Exception e){
        }

        myVideoView1.requestFocus();
        myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
        		// Looping keeps one chosen title repeating, so its end never moves to another
        		// title.
        		mediaPlayer.setLooping(true);
        		// Playback resumes from positionVideo; only a zero position starts playing at
        		// once, any other leaves the video paused there.
        		myVideoView1.seekTo(positionVideo);
        		
        		if (positionVideo==0){
        			myVideoView1.start();  
        		}
        		else{
        			myVideoView1.pause();
        		}
        }
        });
		}
   }
	
	// Plays the titles one after another, wrapping back to the first after the last.
	public void playAll(int judul) {
		
		if (mediaControls1 == null) {
            mediaControls1 = new MediaController(this);
        }
        try {
                mediaControls1.setAnchorView(myVideoView1);
                myVideoView1.setMediaController(mediaControls1);
                
                // Each case loads one title and records its successor: 1→2, 2→3 … 5→6, and 6→1
                // wraps around.
                switch (judul) {
				case 1:
					nomorJudul2=2;
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
				               + getPackageName() + "/" +R.raw.vio));
					tv_message.setText("Title : Rockabye - Violin");
					break;

				case 2:
					nomorJudul2=3;
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
		                   + getPackageName() + "/" +R.raw.bassaxo));
					tv_message.setText("Title : Rockabye - Saxophone");
					break;

				case 3:
					nomorJudul2=4;
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
		                   + getPackageName() + "/" +R.raw.flu));
					tv_message.setText("Title : Rockabye - Flute");
					break;					

				case 4:
					nomorJudul2=5;
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
		                   + getPackageName() + "/" +R.raw.eg));
					tv_message.setText("Title : Rockabye - Electric guitar");
					break;	
					
				case 5:
					nomorJudul2=6;
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
		                   + getPackageName() + "/" +R.raw.ag));
				tv_message.setText("Title : Rockabye - Acoustic guitar");
					break;	
	
				case 6:
					nomorJudul2=1;
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
		                   + getPackageName() + "/" +R.raw.piano));
					tv_message.setText("Title : Rockabye - Piano midi");
					break;
				}
        }catch (Exception e){
        	}
        
        myVideoView1.requestFocus();
        myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Unlike playSaxo this player does not loop, so the end of each title fires the
            // completion listener below.
            public void onPrepared(MediaPlayer mediaPlayer) {
        		myVideoView1.seekTo(positionVideo);
        		
        		if (positionVideo==0){
        			myVideoView1.start();  
        		}
        		else{
        			myVideoView1.pause();
        		}
            	// Attached to the prepared player, so when this title ends playAll runs again with
            	// the successor stored in nomorJudul2.
            	mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            	    public void onCompletion(MediaPlayer mp) {
            	    	playAll(nomorJudul2);
            	    }
            	});
        }
        });
   }
    
	@Override
	public void onPause() {
	    // Ad views are paused before the activity's own pause and resumed after its resume,
	    // matching the lifecycle order.
	    if (mAdView != null) {
	        mAdView.pause();
	    }
	    if (mAdView2 != null) {
	        mAdView2.pause();
	    }
	    super.onPause();
	}
	@Override
	public void onResume() {
	    super.onResume();
	    if (mAdView != null) {
	        mAdView.resume();
	    }
	    if (mAdView2 != null) {
	        mAdView2.resume();
	    }
	}
	@Override
	public void onDestroy() {
	    // The colour timers stop here; the pop runnable is first posted on its own handler and then
	    // reposted through pushColorHandler.
	    pushColorHandler.removeCallbacks(pushColorRunnable);
	    pushColorHandler.removeCallbacks(popColorAndUpdateRunnable);
	    popColorAndUpdateHandler.removeCallbacks(popColorAndUpdateRunnable);
	    // Destroying the banners releases them before the activity goes away; the null checks
	    // cover views that were never found.
	    if (mAdView != null) {
	        mAdView.destroy();
	    }
	    if (mAdView2 != null) {
	        mAdView2.destroy();
	    }
	    super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Cleared so that, if an ad is shown, its close handler goes on to the exit dialog.
			listClick = false;
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			else{
				showDialogFinish();
			}
			// The exit dialog decides whether to leave, so the default back handling is skipped.
			return true;
	    }
		return super.onKeyDown(keyCode, event);
	}

	private void showDialogFinish()
	{
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this,
				R.style.AlertDialogStyle);
		builder1.setTitle("ROCKABYE");
		builder1.setMessage("Do you want to EXIT or SHARE ?");

		// Cancelable lets the user dismiss the dialog with back or an outside tap, which keeps the
		// app open.
		builder1.setCancelable(true);

		builder1.setPositiveButton("SHARE", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The dialog is closed before the chooser opens; the activity stays running after
				// sharing.
				dialog.cancel();
				share2();
			}
		});

		builder1.setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Only this button ends the activity.
				finish();
			}
		});

		AlertDialog alert11 = builder1.create();
		alert11.show();
	}

	/**
	 * Same text share as share(View), but callable from the dialog without a View.
	 */
	private void share2() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "https://play.google.com/store/apps/details?id=com.exampledev.rockabye";
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share ROCKABYE"));
	}


}
