/*
 * Shows one project's stored details read-only and, after the header's edit label is tapped, lets
 * them be changed and saved through DBHelper.UpdateProject. onCreate reads the project id from the
 * "id" extra, fills the status spinner with four fixed labels and the client spinner from the user
 * rows, then loads the project row and preselects both spinners. The save listener is attached
 * only when that row is found. It requires a name, price and due date, parses the due date as
 * day/month/year and saves only if it is later than now, then opens Projects. The back arrow and
 * back key both close the helper, open Projects and finish.
 */
package com.calsato.u.CPP;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ProjectInfoActivity extends AppCompatActivity {
    EditText projectname, price, description, duedate;
    Spinner status, user;
    DBHelper real;
    Button edit;
    /**
     * The fixed status labels; a project's stored status text must equal one of them exactly to be
     * preselected.
     */
    ArrayList<String> statusname = new ArrayList<>();
    HashMap<String, String> userIdByName = new HashMap<>();
    /**
     * username and userid are parallel by spinner position, so the selected position gives the
     * chosen client's id.
     */
    ArrayList<String> username = new ArrayList<>();
    ArrayList<String> userid = new ArrayList<>();
    Calendar myCalendar;
    /**
     * The project id parsed from the "id" extra, passed to UpdateProject on save.
     */
    int idofproject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_info);
        real=new DBHelper(this);
        Intent intent=getIntent();
        // The "id" extra must be integer text, since it is parsed here and again further down.
        String idofprojects=intent.getStringExtra("id");
        Integer.parseInt(idofprojects);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        projectname=(EditText)findViewById(R.id.txtprojects);
        price=(EditText)findViewById(R.id.price);
        description=(EditText)findViewById(R.id.description);
        user=(Spinner)findViewById(R.id.userspinner2) ;
        status=(Spinner)findViewById(R.id.spinner1);
        duedate=(EditText)findViewById(R.id.duedate);
        edit=(Button)findViewById(R.id.submit);
        // All inputs start disabled and the submit button hidden, until the edit label is tapped.
        projectname.setEnabled(false);;
        price.setEnabled(false);
        duedate.setEnabled(false);
        description.setEnabled(false);
        myCalendar=Calendar.getInstance();
        status.setEnabled(false);
        user.setEnabled(false);
        edit.setVisibility(View.INVISIBLE);
        // monthOfYear is zero-based, hence the +1. Values are written without padding: day 5 with
        // month index 2 gives "5/3/" plus the year, which the "dd/MM/yyyy" parse on save still
        // reads.
        DatePickerDialog.OnDateSetListener date=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                duedate.setText((dayOfMonth)+"/"+(monthOfYear+1)+"/"+year);
            }
        };
        duedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at myCalendar, which starts at now and then keeps the last
                // picked date.
                new DatePickerDialog(ProjectInfoActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        View header = findViewById(R.id.header);
        TextView title = (TextView) header.findViewById(R.id.ChangeName1);
        title.setText("Edit Project");
        ImageView back=(ImageView)header.findViewById(R.id.backarrow);
              back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),Projects.class);
                real.close();
                 startActivity(intent);
                finish();
            }
        });
        TextView add=(TextView)header.findViewById(R.id.edit);
        // Enables every input, shows submit and hides the edit label itself. Only leaving the
        // screen returns it to read-only.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                projectname.setEnabled(true);
                price.setEnabled(true);
                duedate.setEnabled(true);
                description.setEnabled(true);
                status.setEnabled(true);
                user.setEnabled(true);
                edit.setVisibility(View.VISIBLE);
                add.setVisibility(View.INVISIBLE);
            }
        });
        statusname.add("Complete");
        statusname.add("On Hold");
        statusname.add("In Process");
        statusname.add("Not Started");
        ArrayAdapter my_Adapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, statusname);
        status.setAdapter(my_Adapter);
        // User rows supply the id in column 0 and the first and last names in columns 1 and 2.
        Cursor UserData = real.UserData();
        while (UserData.moveToNext()) {
            // The key is "first last" from columns 1 and 2, and the value is the column 0 id as
            // text. When two users share a full name, the later id overwrites the earlier in the
            // map, but both names still appear in the spinner; userid holds each entry's own id.
            userIdByName.put(UserData.getString(1) + " " + UserData.getString(2), UserData.getInt(0) + "");
            username.add(UserData.getString(1) + " " + UserData.getString(2));
            userid.add(UserData.getInt(0) + "");
        }
        UserData.close();
        user = (Spinner) findViewById(R.id.userspinner2);
        ArrayAdapter my_Adapter1 = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, username);
        user.setAdapter(my_Adapter1);
        // The extra is parsed again here and kept in idofproject for the save call.
        Intent intent1=getIntent();
        String idpro=intent1.getStringExtra("id");
        idofproject=Integer.parseInt(idpro);
        // Row columns used: 1 name, 2 status, 3 description, 4 price, 5 due date, 7 client id.
        // If no row matches, the fields stay empty and the submit button gets no listener.
        Cursor c=real.getprojectId(Integer.parseInt(idpro));
        if (c != null && c.moveToNext()) {
                projectname.setText(c.getString(1));
                price.setText(c.getString(4));
                description.setText(c.getString(3));
                duedate.setText(c.getString(5));
                // The spinner is positioned by matching the stored status text against the fixed
                // labels.
                ArrayAdapter myAdap = (ArrayAdapter) status.getAdapter();
                int spinnerPosition = myAdap.getPosition(c.getString(2));
                status.setSelection(spinnerPosition);
                ArrayAdapter adapter = (ArrayAdapter) status.getAdapter();
               // Column 7, the stored client id, must match a spinner entry's id for the stored
               // client to be preselected.
               spinnerPosition = userid.indexOf(c.getString(7));
                Log.e("Position is",""+spinnerPosition);
                user.setSelection(spinnerPosition);
                c.close();
                 edit.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         // The name and due date are trimmed before the empty check, but the price
                         // is not.
                         if (!projectname.getText().toString().trim().equals("") && !price.getText().toString().equals("") &&
                                 !duedate.getText().toString().trim().equals("")) {
                             SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                             Date date = null;
                             try {
                                 date = sdf.parse(duedate.getText().toString());
                             } catch (ParseException e) {
                                 e.printStackTrace();
                             }
                             Calendar cal1 = Calendar.getInstance();
                             // A stored date that is not day/month/year leaves cal1 at now, which
                             // is refused below.
                             if (date != null) cal1.setTime(date);
                             Calendar c = Calendar.getInstance();
                             Date currentdate = new Date();
                             c.setTime(currentdate);
                             Log.e("old new", sdf.format(c.getTime()) + " " + sdf.format(cal1.getTime()));
                             // Both calendars carry a time of day, and a parsed date sits at
                             // midnight. So a due date of today is already earlier than now and is
                             // refused: only tomorrow or later passes.
                             if (cal1.after(c)) {
                                 String project = projectname.getText().toString();
                                 String prc = price.getText().toString();
                                 String desc = description.getText().toString();
                                 // Status and client are saved as their display text, taken from
                                 // the selected spinner items.
                                 String stut = status.getSelectedItem().toString();
                                 String client = user.getSelectedItem().toString();
                                 // The user id is found by the chosen entry's position and saved
                                 // together with its name.
                                 String idpf = userid.get(user.getSelectedItemPosition());
                                 String date1 = duedate.getText().toString();
                                 // Arguments go in the order id, name, price, description, status
                                 // text, client name, due date text as typed, client id.
                                 real.UpdateProject(idofproject, project, prc, desc, stut, client, date1, idpf);
                                 Intent intent1 = new Intent(getApplicationContext(), Projects.class);
                                 // Unlike the back paths, this path does not finish the activity
                                 // or close the helper.
                                 startActivity(intent1);
                                 overridePendingTransition(R.layout.slide_in_up, R.layout.slide_out_up);
                             } else {
                                 // A non-cancelable alert, which only its "close" button
                                 // dismisses, reports a due date that is not after now.
                                 AlertDialog.Builder builder = new AlertDialog.Builder(ProjectInfoActivity.this);
                                 builder.setMessage("Due date can not less then current date").setCancelable(false).setPositiveButton("close", new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int id) {
                                         dialog.cancel();
                                     }
                                 });
                                 AlertDialog alert = builder.create();
                                 alert.setTitle("Warning alert");
                                 alert.show();

                             }

                         } else {
                             // Shown when the name, price or due date is empty, with the same
                             // non-cancelable close-only dialog.
                             AlertDialog.Builder builder = new AlertDialog.Builder(ProjectInfoActivity.this);
                             builder.setMessage("Please fill all field").setCancelable(false).setPositiveButton("close", new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog, int id) {
                                     dialog.cancel();
                                 }
                             });
                             AlertDialog alert = builder.create();
                             alert.setTitle("Warning alert");
                             alert.show();
                         }
                     }
                 });

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.adduseropen, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // super is not called: the helper is closed, Projects is started and this activity
        // finishes explicitly.
        Intent intent=new Intent(getApplicationContext(),Projects.class);
        real.close();
        startActivity(intent);
        finish();
    }
}
