// Small working replacement for the five-stars rating library (not served). showAfter counts the
// launches; once the count is reached, and until the user has rated, it shows a dialog with the title,
// the text and five stars. A rating at or under the upper bound goes to the negative-review listener,
// a higher one opens the app's store page; the review listener hears every rating.
package angtrim.com.fivestarslibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class FiveStarsDialog {
    private final Context context;
    private final SharedPreferences prefs;
    private String title;
    private String rateText;
    private int upperBound = 4;
    private NegativeReviewListener negativeReviewListener;
    private ReviewListener reviewListener;

    public FiveStarsDialog(Context context, String supportEmail) {
        this.context = context;
        prefs = context.getSharedPreferences("FIVE_STARS", Context.MODE_PRIVATE);
    }

    public FiveStarsDialog setRateText(String rateText) {
        this.rateText = rateText;
        return this;
    }

    public FiveStarsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /** This replacement always lets the user choose; the flag is taken and changes nothing. */
    public FiveStarsDialog setForceMode(boolean forceMode) {
        return this;
    }

    public FiveStarsDialog setUpperBound(int upperBound) {
        this.upperBound = upperBound;
        return this;
    }

    public FiveStarsDialog setNegativeReviewListener(NegativeReviewListener listener) {
        negativeReviewListener = listener;
        return this;
    }

    public FiveStarsDialog setReviewListener(ReviewListener listener) {
        reviewListener = listener;
        return this;
    }

    public void showAfter(int numberOfAccess) {
        int launches = prefs.getInt("launches", 0) + 1;
        prefs.edit().putInt("launches", launches).commit();
        if (launches >= numberOfAccess && !prefs.getBoolean("rated", false)) {
            show();
        }
    }

    private void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(rateText);
        layout.addView(text);
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rate((int) ratingBar.getRating());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void rate(int stars) {
        prefs.edit().putBoolean("rated", true).commit();
        if (reviewListener != null) {
            reviewListener.onReview(stars);
        }
        if (stars <= upperBound) {
            if (negativeReviewListener != null) {
                negativeReviewListener.onNegativeReview(stars);
            }
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        }
    }
}
