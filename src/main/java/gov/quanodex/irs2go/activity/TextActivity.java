/*
 * Shows two blocks of text taken from the body1 and body2 intent extras under the privacyTitle
 * header, with an up arrow that closes the screen.
 */
package gov.quanodex.irs2go.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import gov.quanodex.R;

public class TextActivity extends AppCompatActivity {

    @BindView(R.id.bodyTv1)
    TextView bodyTv1;
    @BindView(R.id.bodyTv2)
    TextView bodyTv2;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Bind Layout
        setContentView(R.layout.activity_textview);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        // getExtras returns null when the starting intent has no extras, so callers must always
        // supply them. A missing key only leaves that text view empty.
        bodyTv1.setText(extras.getString("body1"));
        extras.getString("body1");

        bodyTv2.setText(extras.getString("body2"));
        extras.getString("body2");
        getSupportActionBar().setTitle(this.getString(R.string.privacyTitle));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon is tinted grey_50, as in IRS2GoActivity's sub-screens.
        mToolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grey_50), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // finish returns to the screen that started this one.
        finish();
        return true;
    }
}
