/*
 * Posts a text-and-picture status to Twitter through twitter4j, running an OAuth login in an
 * in-app WebView dialog when no access token is held yet. init must run first: it creates the
 * client, the progress dialog, the WebView and its dialog. shareTwitter saves the post fields,
 * then either posts at once or starts BaseAsyncTask, which fetches a request token and loads the
 * login page. twitterClient watches each finished page for an oauth_verifier parameter and hands
 * it to setTwitterVerify, which trades it for an access token and posts the saved fields. All
 * state lives in fields of one shared instance, which these steps read across several threads.
 */
package game.turnbase.snakeandladder;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.badlogic.gdx.Gdx;

import java.io.InputStream;
import java.net.URL;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class TwitterService {

	private String consumerKey;
	private String consumerSecret;
	private String tweetPicKey;

	private Twitter twitter;
	private RequestToken requestToken;

	private Activity activity;
	/**
	 * Created on the first getInstance call; BaseAsyncTask reaches the service through it.
	 */
	private static TwitterService singleton;
	private Dialog dlgTwitter;
	/**
	 * Assigned only when setTwitterVerify exchanges a verifier. shareTwitter tests it to decide
	 * whether the login flow is needed.
	 */
	private AccessToken accessToken;
	private String name;

	/**
	 * Post fields are kept here so setTwitterVerify can send them once the asynchronous login
	 * ends.
	 */
	private String caption;
	private String desc;
	private String link;
	private String linkPic;
	private ProgressDialog progressDialog;
	private WebView webView;
	/**
	 * Stops setTwitterVerify from exchanging a verifier twice. It is reset to false each time a
	 * new login page is loaded.
	 */
	private boolean verified;

	public String getConsumerKey() {
		return consumerKey;
	}

	public void setConsumerKey(String consumerKey) {
		this.consumerKey = consumerKey;
	}

	public String getConsumerSecret() {
		return consumerSecret;
	}

	public void setConsumerSecret(String consumerSecret) {
		this.consumerSecret = consumerSecret;
	}

	public String getTweetPicKey() {
		return tweetPicKey;
	}

	public void setTweetPicKey(String tweetPicKey) {
		this.tweetPicKey = tweetPicKey;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public static TwitterService getInstance() {
		if (singleton == null) {
			singleton = new TwitterService();
		}

		return singleton;
	}

	/**
	 * Every later call relies on the objects built here. The work is posted to the UI thread, so
	 * these fields stay null until that runnable runs. The consumer key and secret are read inside
	 * the runnable, so they must be set before init.
	 */
	public void init(final Activity activity) {
		setActivity(activity);
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				twitter = new TwitterFactory().getInstance();
				twitter.setOAuthConsumer(consumerKey, consumerSecret);
				progressDialog = new ProgressDialog(activity);
				progressDialog.setCancelable(false);
				webView = new WebView(activity.getApplicationContext());
				WebSettings mWebSettings = webView.getSettings();
				mWebSettings.setJavaScriptEnabled(true);
				mWebSettings.setSaveFormData(false);

				dlgTwitter = new Dialog(activity);
				dlgTwitter.setContentView(webView);
				webView.setWebViewClient(twitterClient);
			}
		});
	}	

	/**
	 * Network call for the request token runs on a new thread. The callback fires on that same
	 * thread, not the UI thread. On failure the stack trace is printed, the callback never fires
	 * and the login dialog, shown meanwhile with no page, is closed.
	 */
	public void getLoginUrlAsync(final IGetUrlCompleted ol) {

		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The request token is kept in a field because getAccessToken later pairs it
					// with the verifier.
					requestToken = twitter
							.getOAuthRequestToken("http://twitter.com");
					if (ol != null) {
						String url = requestToken.getAuthenticationURL();
						ol.onGetUrlCompleted(url);
					}

				} catch (Exception e) {
					e.printStackTrace();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dlgTwitter.dismiss();
						}
					});
				}
			}
		});
		tr.start();
	}

	/**
	 * A blocking network call, so setTwitterVerify runs it off the UI thread. It also installs the
	 * new token on the client, so later posts are signed with it.
	 */
	public AccessToken getAccessToken(String verifyCode) throws TwitterException {
		AccessToken tok = twitter.getOAuthAccessToken(requestToken, verifyCode);
		twitter.setOAuthAccessToken(tok);
		return tok;
	}

	public RequestToken getRequestToken() {
		return requestToken;
	}

	/**
	 * As a side effect, this puts the stored token back on the client before reporting true.
	 */
	public boolean isAuthorized() {
		if (accessToken != null) {
			twitter.setOAuthAccessToken(accessToken);
			return true;
		}
		return false;
	}

	/**
	 * Passes the token only to the client and leaves the accessToken field unchanged, so
	 * shareTwitter still takes the login path afterwards.
	 */
	public void setAccessToken(AccessToken token) {
		twitter.setOAuthAccessToken(token);
	}

	public void shareTwitter(Activity currentActivity, final String name,
			final String caption, final String desc, final String link,
			final String linkPic) {
		this.name = name;
		this.caption = caption;
		this.desc = desc;
		this.link = link;
		this.linkPic = linkPic;
		this.activity = currentActivity;

		if (accessToken != null) {
			postTweet(name, caption, desc, link, linkPic);
		} else {
			OnTaskCompleteListener callbackListener = new OnTaskCompleteListener() {

				@Override
				public void onComplete(TaskResult rs) {
					// Success here only means getLoginUrlAsync returned after starting its thread.
					// It does not mean the login page loaded or that the user approved.
					if (rs.code == TaskResult.CODE_SUCCESS) {
						postTweet(name, caption, desc, link, linkPic);
					}
				}
			};

			BaseAsyncTask mAsyncTask = new BaseAsyncTask();
			mAsyncTask.setCallbackListener(callbackListener);
			mAsyncTask.execute();
		}
	}

	private void postTweet(final String name, final String caption, final String description, final String link,
			final String picture) {
		// Puts the stored token on the client before the background post uses it.
		setAccessToken(accessToken);
		ShareTwitter st = new ShareTwitter();
		// The array order name, caption, description, link, picture must match the indexes that
		// ShareTwitter reads.
		st.execute(new String[] { name, caption, description, link, picture });
	}

	public void setRequestToken(RequestToken req) {
		this.requestToken = req;
	}

	/**
	 * Every page load shows the progress dialog and every finished load hides it. A finished URL
	 * carrying oauth_verifier marks the end of the login.
	 */
	WebViewClient twitterClient = new WebViewClient() {
		@Override
		public void onPageFinished(WebView view, String url) {
			try {
				// Exceptions from dismiss are ignored, so a failure there still lets the verifier
				// check below run.
				progressDialog.dismiss();
			} catch (Exception e) {
			}
			super.onPageFinished(view, url);

			Uri uri = Uri.parse(url);
			final String verify = uri.getQueryParameter("oauth_verifier");

			// A URL without the parameter is treated as an intermediate page and left in the
			// dialog.
			if (verify != null) {
				dlgTwitter.dismiss();
				setTwitterVerify(verify);

			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			try {
				progressDialog.setMessage("Loading...");
				progressDialog.show();
			} catch (Exception e) {
			}

			super.onPageStarted(view, url, favicon);
		}
	};

	/**
	 * Once a verifier has succeeded, later calls return at once. The exchange runs on a new
	 * thread, and the progress dialog shown before it starts is dismissed in that thread on
	 * success and on failure alike. On failure, verified stays false and nothing is posted.
	 */
	public void setTwitterVerify(final String verifyCode) {
		if (verified)
			return;
		dlgTwitter.dismiss();
		Thread tr = new Thread(new Runnable() {
			public void run() {
				try {
					accessToken = getAccessToken(verifyCode);
					verified = true;
					postTweet(name, caption, desc, link, linkPic);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}
			}
		});
		try {
			progressDialog.show();
		} catch (Exception e1) {
		}
		tr.start();
	}

	/**
	 * Called on the background thread started by getLoginUrlAsync, not on the UI thread.
	 */
	interface IGetUrlCompleted {
		public void onGetUrlCompleted(String url);
	}

	/**
	 * doInBackground only starts the token fetch. onPostExecute then shows the dialog and calls
	 * the listener, which must be set before execute because it is not null-checked.
	 */
	private class BaseAsyncTask extends AsyncTask<Void, Integer, TaskResult> {

		OnTaskCompleteListener mListener;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected TaskResult doInBackground(Void... params) {

			TaskResult rs = new TaskResult();
			try {
				TwitterService.getInstance().getLoginUrlAsync(
						new IGetUrlCompleted() {

							@Override
							public void onGetUrlCompleted(final String url) {
								// The WebView work is sent back to the UI thread through
								// runOnUiThread, because this callback arrives on a worker thread.
								Thread tr = new Thread(new Runnable() {

									@Override
									public void run() {
										activity.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												verified = false;
												// The WebView is sized to the full libGDX screen, so
												// the dialog's page fills the display.
												webView.setLayoutParams(new FrameLayout.LayoutParams(Gdx.graphics.getWidth(),
														Gdx.graphics.getHeight()));
												webView.loadUrl(url);
											}
										});
									}
								});
								tr.start();

							}
						});
				rs.code = TaskResult.CODE_SUCCESS;
			} catch (Exception e) {
				e.printStackTrace();
				String message = e.getMessage();
				rs.code = TaskResult.CODE_ERROR;
				rs.message = "Internal error. Please try later." + message;
			}

			return rs;
		}

		@Override
		protected void onPostExecute(TaskResult result) {
			super.onPostExecute(result);
			
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The dialog is usually shown before the login page has loaded. onPageStarted
					// covers that gap with the progress dialog.
					dlgTwitter.show();
				}
			});
			mListener.onComplete(result);

		}

		public void setCallbackListener(OnTaskCompleteListener listener) {
			this.mListener = listener;
		}
	}

	private interface OnTaskCompleteListener {
		public void onComplete(TaskResult result);
	}

	/**
	 * code starts as CODE_ERROR, so a result counts as a success only when the code sets it
	 * explicitly.
	 */
	private class TaskResult {

		public static final int CODE_ERROR = 0;
		public static final int CODE_SUCCESS = 1;
		public int code = CODE_ERROR;
		public String message = null;
		private Object data = null;

		public Object getResultData() {
			return data;
		}

		public void setResultData(Object data) {
			this.data = data;
		}
	}

	/**
	 * Takes its arguments in the order postTweet passes them. The status text is built as name
	 * plus " - " plus caption.
	 */
	class ShareTwitter extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... args) {
			try {
				String scr = twitter.getScreenName();
				// An empty screen name logs a message and skips the post.
				if ("".equals(scr)) {
					System.err.println("getScreenName null");
				} else {
					String link = args[3];
					String name = args[0];
					String caption = args[1];
					String linkPic = args[4];
					StatusUpdate statusUpdate = new StatusUpdate(name + " - "
							+ caption);
					// Picture bytes are streamed from linkPic, and link is passed as the media
					// file name. The stream is closed once the post is done, or has failed.
					InputStream pic = new URL(linkPic).openStream();
					try {
						statusUpdate.setMedia(link, pic);
						twitter.updateStatus(statusUpdate);
					} finally {
						pic.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Always returns null, and there is no onPostExecute, so the outcome of a post is only
			// printed on failure.
			return null;
		}
	}
}
