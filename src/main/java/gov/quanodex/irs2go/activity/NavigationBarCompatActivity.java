package gov.quanodex.irs2go.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import gov.quanodex.R;

import org.apache.commons.lang3.StringUtils;

//Base activity that sets up the toolbar and navigation drawer for its subclasses
public class NavigationBarCompatActivity extends AppCompatActivity{

    protected CharSequence title;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle; // used as a navigation fo drawer
    private NavigationView navigationView;
    private Toolbar toolbar;

    /**
     * Call this after setContentView. drawer_layout and navigation_view are used without null
     * checks, so the layout must contain both.
     */
    protected void setupNavigation(String inputTitle) {

        //findViewById finds the layout resource in an Android project, then returns a reference
        drawerLayout = (DrawerLayout) findViewById( R.id.drawer_layout );
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        //Check if toolbar is NULL.
        if(toolbar != null) {
            setSupportActionBar(toolbar);
        } else {
            Toast.makeText(getApplicationContext(), "NO TOOLBAR", Toast.LENGTH_LONG).show();
        }

        // The checked drawer item is picked by matching this title, ignoring case, against string
        // resources. Editing one of those strings changes which item is highlighted.
        title = inputTitle;
        getSupportActionBar().setTitle(title);

        //View will hold the NavigationView object referred by navigation_view variable.
        //xml for a drawer list view
        navigationView = (NavigationView)findViewById( R.id.navigation_view );

        //Sets the tint which is applied to our drawable icons.
        navigationView.setItemIconTintList(null);

        //CHANGE THIS LATER TO JUST USE THINGS INSTEAD OF USING STRINGS FOR DEFAULT. SHOULDN'T BE CHECK
        if (title.toString().equalsIgnoreCase(getString(R.string.app_name)) || title.toString().equalsIgnoreCase(getString(R.string.privacy_notice_text))) {
            //Sets the checked item by ID
            navigationView.setCheckedItem(R.id.refund_status);
        } else if (title.toString().equalsIgnoreCase(getString(R.string.payments_text)) || title.toString().equalsIgnoreCase(getString(R.string.pay_by_text))) {
            navigationView.setCheckedItem(R.id.payments);
        } else if (title.toString().equalsIgnoreCase(getString(R.string.free_tax_help_text))) {
            navigationView.setCheckedItem(R.id.free_tax_help);
        } else if (title.toString().equalsIgnoreCase(getString(R.string.stay_connected_text))) {
            navigationView.setCheckedItem(R.id.stay_connected);
        } else{
            // A title that matches nothing highlights stay_connected, the same as its own title.
            navigationView.setCheckedItem(R.id.stay_connected);
        }

        //When item is clicked, check it and begin other activity.
        navigationView.setNavigationItemSelectedListener(
            new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem menuItem) {

                    // Toggle the checked state of the clicked item
                    if(menuItem.isChecked()) menuItem.setChecked(false);
                    else menuItem.setChecked(true);

                    //Closing drawer on item click when starting activity.
                    navigateToMenuItem(menuItem.getItemId());
                    // navigateToMenuItem does not start the screen that is already showing, so
                    // picking the current item only closes the drawer.
                    drawerLayout.closeDrawers();

                    // Returning true reports the selection as handled, and NavigationView shows
                    // the item as selected.
                    return true;
                }
            });

        // Creating the ActionBarDrawerToggle and have it pass all onDrawerToggle methods through to whatever ActionBarDrawerToggle we have
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            //Called when a drawer has settled in a completely closed state.
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            //Called when a drawer has settled in a completely open state.
            @Override
            public void onDrawerOpened(View drawerView) {

                //Hide the keyboard so it doesnt get in the way
                InputMethodManager inputManager = (InputMethodManager) NavigationBarCompatActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden so it does not cover the open drawer.
                inputManager.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);

                // Check the drawer item that matches the current title
                if (title.toString().equalsIgnoreCase(getString(R.string.app_name))|| title.toString().equalsIgnoreCase(getString(R.string.privacy_notice_text))) {
                    //Sets the checked item by ID
                    navigationView.setCheckedItem(R.id.refund_status);
                } else if (title.toString().equalsIgnoreCase(getString(R.string.payments_text)) || title.toString().equalsIgnoreCase(getString(R.string.pay_by_text))) {
                    navigationView.setCheckedItem(R.id.payments);
                } else if (title.toString().equalsIgnoreCase(getString(R.string.free_tax_help_text))||title.toString().equalsIgnoreCase(getString(R.string.site_locator_text))) {
                    // This check runs again on every open because setTitle can change the title
                    // after setup. Unlike the setup check, it also maps site_locator_text to
                    // free_tax_help.
                    navigationView.setCheckedItem(R.id.free_tax_help);
                } else if (title.toString().equalsIgnoreCase(getString(R.string.stay_connected_text))) {
                    navigationView.setCheckedItem(R.id.stay_connected);
                } else{
                    navigationView.setCheckedItem(R.id.stay_connected);
                }
                //Calls this method once the drawer view is fully open
                super.onDrawerOpened(drawerView);
            }
        };
        //Register a DrawerLayout.DrawerListener for callbacks during drawer animations, states, and more.
        drawerLayout.setDrawerListener( drawerToggle ) ;

        // Syncs the navigation indicator to the drawer layout
        drawerToggle.syncState() ;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Unlike navigateToMenuItem, this always starts a new activity, even for the screen already
     * showing. An unknown id shows an error toast but is still reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //Need to have a better fix instead of switch statements
        //Check which menu item was selected and navigate to the activity
        switch (item.getItemId()) {
            case R.id.refund_status:
                startActivity(new Intent(getApplication(), RefundStatusActivity.class));
                return true;

            case R.id.payments:
                startActivity(new Intent(getApplication(), PaymentsActivity.class));
                return true;

            case R.id.free_tax_help:
                startActivity(new Intent(getApplication(), FreeTaxHelpOptionsActivity.class));
                return true;

            case R.id.stay_connected:
                startActivity(new Intent(getApplication(), StayConnectedActivity.class));
                return true;

            default:
                Toast.makeText(getApplicationContext(),"ERROR: Incorrect Value",Toast.LENGTH_LONG).show();
                return true;

        }
    }

    /**
     * Exact class names are compared, so a screen never starts another copy of itself. A subclass
     * of a target activity would not match. Unknown ids are ignored.
     */
    public void navigateToMenuItem(int id) {

        // Depending on what item was clicked, start that activity IFF it isnt already started.
        switch(id){
            case R.id.refund_status:
                if (!StringUtils.equals(RefundStatusActivity.class.getName(), this.getClass().getName())) startActivity(new Intent(getApplication(), RefundStatusActivity.class));
                break;
            case R.id.payments:
                if (!StringUtils.equals(PaymentsActivity.class.getName(), this.getClass().getName())) startActivity(new Intent(getApplication(), PaymentsActivity.class));
                break;
            case R.id.free_tax_help:
                if (!StringUtils.equals(FreeTaxHelpOptionsActivity.class.getName(), this.getClass().getName())) startActivity(new Intent(getApplication(), FreeTaxHelpOptionsActivity.class));
                break;
            case R.id.stay_connected:
                if (!StringUtils.equals(StayConnectedActivity.class.getName(), this.getClass().getName())) startActivity(new Intent(getApplication(), StayConnectedActivity.class));
                break;
        }

    }

    //Callback method to be invoked when the configuration of the activity has changed.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void setTitle(CharSequence inputTitle) {
        title = inputTitle;
        getSupportActionBar().setTitle(title);
    }
}
