/*
 * Lists the sample sign-in activities and starts the one the user taps. CLASSES and
 * DESCRIPTION_IDS are parallel arrays read by the same index: the adapter shows each class's
 * simple name with the string at that position, and onItemClick uses the tapped position to pick
 * the class to launch. Adding an activity means adding one entry to each array at the same
 * position.
 */
package com.google.samples.quickstart.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talsazo.R;

public class ChooserActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Index i here must match index i in DESCRIPTION_IDS, since getView reads both arrays with the
     * same position.
     */
    private static final Class[] CLASSES = new Class[] {
        SignInActivity.class,
        SignInActivityWithDrive.class,
        IdTokenActivity.class,
        ServerAuthCodeActivity.class,
        RestApiActivity.class
    };

    private static final int[] DESCRIPTION_IDS = new int[] {
        R.string.desc_sign_in_activity,
        R.string.desc_sign_in_activity_scopes,
        R.string.desc_id_token_activity,
        R.string.desc_auth_code_activity,
        R.string.desc_rest_activity
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooser);
        ListView listView = findViewById(R.id.list_view);
        MyArrayAdapter adapter = new MyArrayAdapter(
                this,
                android.R.layout.simple_list_item_2,
                CLASSES);
        // Must be called before the list draws, or getView reads a null description array.
        adapter.setDescriptionIds(DESCRIPTION_IDS);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes CLASSES directly because the adapter was built from this same array, so
        // row order and launch order match.
        Class clazz = CLASSES[position];
        startActivity(new Intent(this, clazz));
    }

    public static class MyArrayAdapter extends ArrayAdapter<Class> {

        private Context mContext;
        private Class[] mClasses;
        private int[] mDescriptionIds;

        public MyArrayAdapter(Context context, int textViewResourceId, Class[] objects) {
            super(context, textViewResourceId, objects);
            mContext = context;
            mClasses = objects;
        }

        /**
         * Reuses a recycled row when one is passed in and inflates a two-line row only when it is
         * null; the first line gets the class's simple name and the second the description string
         * resource at the same position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(android.R.layout.simple_list_item_2, null);
            }
            ((TextView) view.findViewById(android.R.id.text1))
                    .setText(mClasses[position].getSimpleName());
            ((TextView) view.findViewById(android.R.id.text2))
                    .setText(mDescriptionIds[position]);
            return view;
        }

        public void setDescriptionIds(int[] descriptionIds) {
            mDescriptionIds = descriptionIds;
        }
    }
}
