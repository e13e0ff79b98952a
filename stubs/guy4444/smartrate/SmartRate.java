// Stand-in for the SmartRate rating dialog: five stars; from the given stars up, Continue opens the
// store page, below them it shows the thanks text.
package guy4444.smartrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

public class SmartRate {
    public static void Rate(final Activity activity, String title, String content, String continueText,
            String storeText, String clickHere, String cancelText, final String thanksText, int color,
            final int openStoreFrom) {
        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        // storeText, clickHere and color go unused in this plain AlertDialog, while SmartRate
        // shows them in its own dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(content).setView(stars)
                .setPositiveButton(continueText, (dialog, which) -> {
                    if (stars.getRating() >= openStoreFrom) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    } else {
                        Toast.makeText(activity, thanksText, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(cancelText, null).show();
    }
}
