/*
 * Lists clients with their company and project count, filters them by search text, and edits them
 * through a six-field form. loadClients fills four parallel lists from either UserData or
 * retriveclient, and a new Adabter renders them by position. The header's add control validates
 * the form, then calls AddUser or Updateuser depending on update, and restarts the activity on
 * success. Deleting removes the client and then their projects by the same id. Each row's open
 * control starts ProjectShow with that client's id.
 */
package com.calsato.u.CPP;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Clients screen: the form above adds a client (type "User"), a tapped row is loaded into the form
 * and saved back as an edit, a long press deletes the client with their projects. The four lists
 * are parallel, one entry per row.
 */
public class Users extends AppCompatActivity {
    EditText firstname, lastname, email, company, phone, address;
    ListView listView;
    SearchView search;
    DBHelper real;
    ArrayList<String> idof = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();
    ArrayList<String> companyname = new ArrayList<>();
    /**
     * Holds getAllProject's result for each client as text, shown with a " projects" suffix.
     */
    ArrayList<String> projectcount = new ArrayList<>();
    /**
     * Empty means the add control inserts a new client; a row tap puts that client's id here and
     * the add control updates it instead.
     */
    String update = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users);
        real = new DBHelper(this);
        getSupportActionBar().hide();
        firstname = (EditText) findViewById(R.id.firstname);
        lastname = (EditText) findViewById(R.id.lastname);
        email = (EditText) findViewById(R.id.emailuser);
        company = (EditText) findViewById(R.id.companyuser);
        phone = (EditText) findViewById(R.id.phoneuser);
        address = (EditText) findViewById(R.id.addressuser);
        listView = (ListView) findViewById(R.id.listviewofusers);
        search = (SearchView) findViewById(R.id.SearchUser);
        View header = findViewById(R.id.header1);
        ((TextView) header.findViewById(R.id.ChangeName)).setText("Clients");
        ImageView back = (ImageView) header.findViewById(R.id.backarrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView add = (ImageView) header.findViewById(R.id.adduser);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six fields are trimmed before the checks, so a field holding only spaces
                // counts as empty.
                String f = firstname.getText().toString().trim(), l = lastname.getText().toString().trim();
                String e = email.getText().toString().trim(), c = company.getText().toString().trim();
                String p = phone.getText().toString().trim(), a = address.getText().toString().trim();
                if (f.equals("") || l.equals("") || e.equals("") || c.equals("") || p.equals("") || a.equals("")) {
                    alert("Warning alert", "Please fill all field");
                } else if (!e.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                    alert("Email", "Email is invalid");
                } else {
                    String x;
                    if (update.equals("")) {
                        // New clients are saved with type "User" and empty strings for the columns
                        // this form does not collect.
                        x = real.AddUser(f, l, e, c, "", "", "", p, a, "", "", "", "", "User", "", "");
                    } else {
                        // update always comes from idof, so parseInt gets a number here.
                        // Updateuser takes 13 arguments to AddUser's 16 and no type.
                        x = real.Updateuser(Integer.parseInt(update), f, l, e, c, "", "", p, a, "", "", "", "");
                    }
                    // "0": the email belongs to another client.
                    if (x.equals("0")) {
                        alert("Add client", "Email is already available");
                    } else {
                        // The lists are filled only in onCreate, so the screen is restarted to reload.
                        finish();
                        // getIntent reuses this screen's starting intent. The new instance starts
                        // with an empty form and with update cleared.
                        startActivity(getIntent());
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes idof directly because the adapter renders idof in the same
                // order.
                update = idof.get(position);
                // Columns 1 to 4 fill the names, email and company, and columns 7 and 8 the phone
                // and address. If no row comes back, the form keeps its old text while update
                // already points at this id.
                Cursor c = real.getUserbaseId(Integer.parseInt(update));
                if (c.moveToNext()) {
                    firstname.setText(c.getString(1));
                    lastname.setText(c.getString(2));
                    email.setText(c.getString(3));
                    company.setText(c.getString(4));
                    phone.setText(c.getString(7));
                    address.setText(c.getString(8));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Users.this);
                builder.setMessage("Do you want to delete this client ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The client and then their projects are deleted by the same id
                                // string. The results are not checked before the screen restarts.
                                real.deleteUser(idof.get(position));
                                real.deleteProjectbasedonpro(idof.get(position));
                                finish();
                                startActivity(getIntent());
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle("Delete client");
                alert.show();
                return true;
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke runs the query again. An empty query, for example after the box
                // is cleared, shows every client.
                loadClients(newText);
                return false;
            }
        });
        loadClients("");
    }

    /**
     * Refills the lists with the clients whose first name holds the query, or with every client
     * when it is empty, and hands the list a new adapter.
     */
    void loadClients(String query) {
        idof.clear();
        name.clear();
        companyname.clear();
        projectcount.clear();
        Cursor c = query.equals("") ? real.UserData() : real.retriveclient(query);
        while (c.moveToNext()) {
            idof.add(c.getInt(0) + "");
            name.add(c.getString(1) + " " + c.getString(2));
            companyname.add(c.getString(4));
            // One extra query per client counts their projects, so a list of n clients costs n + 1
            // queries.
            projectcount.add(real.getAllProject(c.getInt(0) + ""));
        }
        // A new adapter on each call makes the list show the refilled lists.
        listView.setAdapter(new Adabter());
    }

    /**
     * Takes the title first and the message second; the single Ok button only hides the dialog.
     */
    void alert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Users.this);
        builder.setMessage(message)
                .setCancelable(false)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    class Adabter extends BaseAdapter {
        @Override
        public int getCount() {
            return idof.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and the open listener keeps this row's position
            // so it can look up the client id later.
            View view1 = getLayoutInflater().inflate(R.layout.users_row, null);
            ((TextView) view1.findViewById(R.id.usernameshow)).setText(name.get(position));
            ((TextView) view1.findViewById(R.id.usercompanyshow)).setText(companyname.get(position));
            ((TextView) view1.findViewById(R.id.userprojectcount)).setText(projectcount.get(position) + " projects");
            ImageView open = (ImageView) view1.findViewById(R.id.openprojects);
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ProjectShow receives the client id as the "id" string extra.
                    Intent intent = new Intent(getApplicationContext(), ProjectShow.class);
                    intent.putExtra("id", idof.get(position));
                    startActivity(intent);
                }
            });
            return view1;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens a new MainActivity and closes the helper first; the header's back
        // arrow calls this too.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        real.close();
        startActivity(intent);
        finish();
    }
}
