/*
 * Collects a new project's name, price, description, status, client and due date on the shared
 * project form and saves it as one database row. onCreate wires the form: a date picker writes the
 * due date text, the status spinner gets four fixed names, and the client spinner is filled from
 * DBHelper.UserData, with a name-to-id map kept beside it. The submit handler checks the fields,
 * parses the due date and accepts it only if it is later than now. It then passes the chosen
 * client's display name, and the id looked up from the map, to AddProject. Both a successful save
 * and going back start Projects and finish this screen.
 */
package com.calsato.u.CPP;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

/**
 * The project form of ProjectInfoActivity, empty and editable. Submit saves a new project with
 * DBHelper.AddProject and returns to Projects.
 */
public class AddProjects extends AppCompatActivity {
    EditText projectname, price, description, duedate;
    Spinner status, user;
    DBHelper real;
    Button submit;
    ArrayList<String> statusname = new ArrayList<>();
    /**
     * Keys are the same "first last" strings added to username, so the spinner's text finds the
     * id; a repeated full name keeps the id of the last row read.
     */
    HashMap<String, String> userIdByName = new HashMap<>();
    ArrayList<String> username = new ArrayList<>();
    /**
     * Starts at the current date and then holds the last picked day, so the picker reopens on it.
     */
    Calendar myCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_info);
        real = new DBHelper(this);
        getSupportActionBar().hide();
        projectname = (EditText) findViewById(R.id.txtprojects);
        price = (EditText) findViewById(R.id.price);
        description = (EditText) findViewById(R.id.description);
        user = (Spinner) findViewById(R.id.userspinner2);
        status = (Spinner) findViewById(R.id.spinner1);
        duedate = (EditText) findViewById(R.id.duedate);
        submit = (Button) findViewById(R.id.submit);
        myCalendar = Calendar.getInstance();
        // Same d/M/yyyy text as ProjectInfoActivity, which Projects splits on "/".
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Storing the pick lets the next dialog open on that same day instead of today.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // monthOfYear counts from zero, hence the +1: day 5 with monthOfYear 2 becomes
                // "5/3/" followed by the year.
                duedate.setText((dayOfMonth) + "/" + (monthOfYear + 1) + "/" + year);
            }
        };
        duedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on myCalendar's fields, which are the current date until a day
                // has been picked.
                new DatePickerDialog(AddProjects.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        View header = findViewById(R.id.header);
        TextView title = (TextView) header.findViewById(R.id.ChangeName1);
        title.setText("Add Project");
        // The form is editable from the start, so the header's edit control is not needed.
        header.findViewById(R.id.edit).setVisibility(View.INVISIBLE);
        ImageView back = (ImageView) header.findViewById(R.id.backarrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // These four strings are the statuses dilogforproject filters on, besides "All", so their
        // spelling has to match.
        statusname.add("Complete");
        statusname.add("On Hold");
        statusname.add("In Process");
        statusname.add("Not Started");
        ArrayAdapter my_Adapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, statusname);
        status.setAdapter(my_Adapter);
        // Columns 0, 1 and 2 are read as the client's id, first name and last name; the id is
        // turned into text so it can go to AddProject as a string.
        Cursor UserData = real.UserData();
        while (UserData.moveToNext()) {
            userIdByName.put(UserData.getString(1) + " " + UserData.getString(2), UserData.getInt(0) + "");
            username.add(UserData.getString(1) + " " + UserData.getString(2));
        }
        UserData.close();
        ArrayAdapter my_Adapter1 = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, username);
        user.setAdapter(my_Adapter1);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A project needs a client, so having none counts as an empty field.
                if (!projectname.getText().toString().trim().equals("") && !price.getText().toString().equals("") &&
                        !duedate.getText().toString().trim().equals("") && user.getSelectedItem() != null) {
                    // The two-digit pattern still reads the one-digit day and month the picker
                    // writes, because SimpleDateFormat does not require the padded width:
                    // "5/3/..." parses the same as "05/03/...".
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date date = null;
                    try {
                        date = sdf.parse(duedate.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(date);
                    Calendar c = Calendar.getInstance();
                    c.setTime(new Date());
                    // cal1 holds midnight of the due date, so the earliest accepted date is tomorrow.
                    if (cal1.after(c)) {
                        // The spinner text serves both as the stored client name and as the key
                        // into userIdByName for the client's id.
                        String client = user.getSelectedItem().toString();
                        // Price and the due date are stored as the typed text. The description is
                        // not checked, so it may be saved empty.
                        real.AddProject(projectname.getText().toString(), status.getSelectedItem().toString(),
                                description.getText().toString(), price.getText().toString(),
                                duedate.getText().toString(), client, userIdByName.get(client));
                        // Starting Projects anew makes it read the new row, and finish removes the
                        // form from the back stack.
                        Intent intent1 = new Intent(getApplicationContext(), Projects.class);
                        startActivity(intent1);
                        finish();
                    } else {
                        alert("Due date can not less then current date");
                    }
                } else {
                    alert("Please fill all field");
                }
            }
        });
    }

    /**
     * Shows a warning that can't be dismissed by tapping outside; its single close button only
     * hides it, so the form keeps its input.
     */
    void alert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddProjects.this);
        builder.setMessage(message).setCancelable(false).setPositiveButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.setTitle("Warning alert");
        alert.show();
    }

    @Override
    public void onBackPressed() {
        // Back always opens a new Projects screen instead of returning to the previous one, and
        // closes the helper first.
        Intent intent = new Intent(getApplicationContext(), Projects.class);
        real.close();
        startActivity(intent);
        finish();
    }
}
