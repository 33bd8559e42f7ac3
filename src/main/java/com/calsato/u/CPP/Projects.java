/*
 * Lists projects read from the local database in a ListView and lets the user filter them by
 * status, search them by text, open one project's details, or delete one with a long press. Six
 * parallel lists hold one entry per row at the same index. loadAllProjects, changeListview and
 * SrachWork refill those lists from a Cursor, and a new Adabter then reads them by position. Each
 * stored date is split on "/" and shown as a day part plus "Mon,third-part". A static reference to
 * the running instance lets code elsewhere reach this activity, for example to call
 * changeListview.
 */
package com.calsato.u.CPP;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Projects extends AppCompatActivity {
    TextView Currency;
    TextView drop;
    /**
     * Assigned in onCreate to the current instance and null before the first onCreate, so other
     * classes can call methods such as changeListview on the live screen.
     */
    public static Projects projects;
    /**
     * Parallel lists: index i in projectname, price, day1, date, project_id and status all
     * describe the same row. getCount uses projectname's size, so the six lists must always be
     * cleared and filled together, or getView reads mismatched rows or throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> projectname = new ArrayList<String>();
    ArrayList<String> price = new ArrayList<String>();
    ArrayList<String> day1 = new ArrayList<String>();
    ArrayList<String> date = new ArrayList<String>();
    /**
     * Raw list holding the Integer ids from column 0; getView turns each into text with toString
     * for the row's hidden projectid view.
     */
    ArrayList project_id = new ArrayList();
    ArrayList<String> status = new ArrayList<String>();
    SearchView SearchProject;
    /**
     * id is reassigned on every getView call, so it ends up pointing at whichever row was inflated
     * last; id1 is reassigned in each click handler.
     */
    TextView id, id1;
    DBHelper real;
    ListView listView;
    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projects);
        // This helper is closed when leaving through the back arrow or onBackPressed.
        real = new DBHelper(this);
        textView = (TextView) findViewById(R.id.empty);
        drop = (TextView) findViewById(R.id.drop1);
        // Publishes this instance before any other screen is opened from here.
        projects = this;

        drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        // The dialog screen is started without finishing this one, so this activity stays alive
        // underneath it.
        Intent i=new Intent(Projects.this,dilogforproject.class);
        startActivity(i);
            }
        });
        View header = findViewById(R.id.header1);
        TextView title = (TextView) header.findViewById(R.id.ChangeName);
        title.setText("Projects");
        SearchProject = (SearchView) findViewById(R.id.SerachProject);
        ImageView back = (ImageView) header .findViewById(R.id.backarrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed: it closes the database, returns to MainActivity and
                // finishes, so this screen is removed from the back stack.
                Intent intent =new Intent(getApplicationContext(), MainActivity.class);
                real.close();
                startActivity(intent);
                finish();
            }
        });
        ImageView add =(ImageView)header.findViewById(R.id.adduser);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() drops this screen, so the list is rebuilt from the database only when a
                // new instance is started.
                Intent intent =new Intent(getApplicationContext(), AddProjects.class);
                startActivity(intent);
                finish();
            }
        });
        // Must run before the size check below, which decides between the empty view and the
        // adapter from project_id's size.
        loadAllProjects();
        listView = (ListView)findViewById(R.id.Listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The project id comes from the clicked row's hidden text view rather than from
                // getItem, which returns null. It is passed on as the string extra "id".
                id1 =(TextView)view.findViewById(R.id.projectid);
                Intent i=new Intent(getApplicationContext(),ProjectInfoActivity.class);
                i.putExtra("id",id1.getText().toString());
                startActivity(i);
                overridePendingTransition(R.layout.slide_in_up, R.layout.slide_out_up);

            }
        });
        // With no rows, the "empty" text is shown, the search box is hidden with INVISIBLE (it
        // still takes up space), and no adapter is set. Otherwise the text is hidden, the search
        // box is shown, and the adapter is attached.
        if(project_id.size()==0){
            View emptyelemtview= findViewById(R.id.empty);
            textView.setVisibility(View.VISIBLE);
            SearchProject.setVisibility(View.INVISIBLE);
            listView.setEmptyView(emptyelemtview);
        }else{
            Adabter adabter = new Adabter();
            textView.setVisibility(View.INVISIBLE);
            SearchProject.setVisibility(View.VISIBLE);
            listView.setAdapter(adabter);
        }
        SearchProject.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                    // Runs on every keystroke: non-empty text re-queries the database, and
                    // clearing the box reloads all projects. Returning false leaves SearchView's
                    // default handling in place.
                    SrachWork(newText);
                return false;
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View v, int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Projects.this);
                builder.setMessage("Do you want to delete this project ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The final View v captured from the long press lets this later
                                // dialog callback read that row's id.
                                TextView invoiceID = (TextView) v.findViewById(R.id.projectid);
                                real.deleteProject(invoiceID.getText().toString());
                                // Finishing and restarting with the same Intent runs onCreate
                                // again, so the lists reload without the deleted project; any
                                // status filter or search text is lost.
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
                alert.setTitle("Delete project");
                alert.show();
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });
    }
    /**
     * Adapter that reads the parallel lists by position. getItem and getItemId return
     * placeholders, so the click handlers recover the project id from the row's views instead.
     */
    class Adabter extends BaseAdapter {

        @Override
        public int getCount() {
            return projectname.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView, so no recycled row carries
            // stale text or listeners, at the cost of one inflation per displayed row.
            final View view1 = getLayoutInflater().inflate(R.layout.addprojectslistviewitems, null);
            TextView name = (TextView) view1.findViewById(R.id.textView);
            name.setText(projectname.get(position));
            TextView priceText = (TextView) view1.findViewById(R.id.textView2);
            priceText.setText("Rs." + price.get(position));
            TextView duedate = (TextView) view1.findViewById(R.id.duedate);
            TextView Dayof = (TextView) view1.findViewById(R.id.DayofWeek);
            Dayof.setText(day1.get(position));
            duedate.setText("Due Date" + date.get(position));
            // The id is written into a view so that both click paths can read it back from the row
            // itself.
            id = (TextView) view1.findViewById(R.id.projectid);
            id.setText(project_id.get(position).toString());
            ImageView imageButton = (ImageView) view1.findViewById(R.id.projectshowWork);
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // view1 is final and belongs to this row, so the button opens this row's
                    // project, the same as tapping the item.
                    id1 =(TextView)view1.findViewById(R.id.projectid);
                    Intent i=new Intent(getApplicationContext(),ProjectInfoActivity.class);
                    i.putExtra("id",id1.getText().toString());
                    startActivity(i);
                    overridePendingTransition(R.layout.slide_in_up, R.layout.slide_out_up);

                }
            });
            Currency = (TextView) view1.findViewById(R.id.CurrenyinProjetc);
            Currency.setText(Global.currency);
            TextView textView = (TextView) view1.findViewById(R.id.statusshow);
            textView.setText("  "+status.get(position) + "  ");
            // "Complete", "On Hold" and "In Process" get shape1, and "Not Started" gets shape2.
            // Any other status string keeps the layout's default background.
            if (status.get(position).equals("Complete")) {
                textView.setBackgroundResource(R.drawable.shape1);
            } else if (status.get(position).equals("On Hold")) {
                textView.setBackgroundResource(R.drawable.shape1);
            } else if (status.get(position).equals("In Process")) {
                textView.setBackgroundResource(R.drawable.shape1);
            } else if (status.get(position).equals("Not Started")) {
                textView.setBackgroundResource(R.drawable.shape2);
            }
            // These calls replace the texts set above, so the row finally shows the bare price and
            // the date without the "Rs." and "Due Date" prefixes.
            priceText.setText(price.get(position));
            duedate.setText(date.get(position));
            return view1;
        }
    }
    //for changing the listview
    @SuppressLint("ResourceAsColor")
    public void changeListview(String name){
        drop.setText("   "+name+"   ");
        if(name.equals("Complete")){
            Log.e("Complete ke under","complete");
           drop.setBackgroundResource(R.drawable.shape1);
       }else if(name.equals("On Hold")){
           drop.setBackgroundResource(R.drawable.shape1);
       }else if(name.equals("In Process")){
           drop.setBackgroundResource(R.drawable.shape1);
       }else if(name.equals("Not Started")){
           drop.setBackgroundResource(R.drawable.shape2);
       }else if(name.equals("All")){
           drop.setBackgroundResource(R.drawable.shape);
       }
        Log.e("Name is ",name.trim());
        // Reads the whole project table every time; the status filtering happens in Java inside
        // the loop.
        Cursor cursor =real.ProjectDate();
        // All six lists are cleared together so that their indexes stay aligned when they are
        // refilled.
        project_id.clear();
        status.clear();
        projectname.clear();
        price.clear();
        day1.clear();
        date.clear();
        while (cursor.moveToNext()){
            switch (name.trim()){

                case "All": project_id.add(cursor.getInt(0));
                    projectname.add(cursor.getString(1));
                    price.add(cursor.getString(4));
                    status.add(cursor.getString(2));
                    // A stored value "d/m/y" splits into three parts: day1 gets d, getMonth turns
                    // an m of "11" into "Nov", and date becomes "Nov,y". A value with fewer than
                    // three parts throws ArrayIndexOutOfBoundsException.
                    String daterr[] = cursor.getString(5).split("/");
                    day1.add(daterr[0]);
                    String mon = getMonth(daterr);
                    date.add(mon+","+daterr[2]);
                    break;

                case "Complete": if(cursor.getString(2).equals("Complete")){
                    project_id.add(cursor.getInt(0));
                    projectname.add(cursor.getString(1));
                    price.add(cursor.getString(4));
                    status.add(cursor.getString(2));
                    String daterr1[] = cursor.getString(5).split("/");
                    day1.add(daterr1[0]);
                    String mo = getMonth(daterr1);
                    date.add(mo+","+daterr1[2]);
                }
                    break;


                case "On Hold": if(cursor.getString(2).toString().equals("On Hold")) {
                    project_id.add(cursor.getInt(0));
                    projectname.add(cursor.getString(1));
                    price.add(cursor.getString(4));
                    status.add(cursor.getString(2));
                    String daterr1[] = cursor.getString(5).split("/");
                    day1.add(daterr1[0]);
                    String mo = getMonth(daterr1);
                    date.add(mo+","+daterr1[2]);
                }break;

                case "In Process": if(cursor.getString(2).toString().equals("In Process")){
                    project_id.add(cursor.getInt(0));
                    projectname.add(cursor.getString(1));
                    price.add(cursor.getString(4));
                    status.add(cursor.getString(2));
                    String daterr1[] = cursor.getString(5).split("/");
                    day1.add(daterr1[0]);
                    String mo = getMonth(daterr1);
                    date.add(mo+","+daterr1[2]);
                }
                    break;

                case "Not Started":if(cursor.getString(2).toString().equals("Not Started")){
                    project_id.add(cursor.getInt(0));
                    projectname.add(cursor.getString(1));
                    price.add(cursor.getString(4));
                    status.add(cursor.getString(2));
                    String daterr1[] = cursor.getString(5).split("/");
                    day1.add(daterr1[0]);
                    String mo = getMonth(daterr1);
                    date.add(mo+","+daterr1[2]);
                }
                    break;

            }
        }
        cursor.close();
        // If the filter matched nothing, this adapter stays in place with a count of zero, and the
        // empty view set below covers the list.
        listView.setAdapter(new Adabter());
        if(project_id.size()==0){
            View emptyelemtview= findViewById(R.id.empty);
            textView.setVisibility(View.VISIBLE);
            SearchProject.setVisibility(View.INVISIBLE);
            listView.setEmptyView(emptyelemtview);
        }else{
            Adabter adabter = new Adabter();
            textView.setVisibility(View.INVISIBLE);
            SearchProject.setVisibility(View.VISIBLE);
            listView.setAdapter(adabter);
        }
    }
    /**
     * Maps the second array element, a month number written without a leading zero ("1" to "12"),
     * to a three-letter label. Any other text, such as "03", matches no case and returns an empty
     * string. The array must have at least two elements.
     */
    public String getMonth(String daterr[]){
        String mon="";
        switch (daterr[1]) {
            case "1":
                mon = "Jan";
                break;
            case "2":
                mon = "Feb";
                break;
            case "3":
                mon = "Mar";
                break;
            case "4":
                mon = "Apr";
                break;
            case "5":
                mon = "May";
                break;
            case "6":
                mon = "Jun";
                break;
            case "7":
                mon = "Jly";
                break;
            case "8":
                mon = "Agt";
                break;
            case "9":
                mon = "Sep";
                break;
            case "10":
                mon = "Oct";
                break;
            case "11":
                mon = "Nov";
                break;
            case "12":
                mon = "Dec";
                break;

        }
        return mon;
    }
    /**
     * Appends every row from ProjectDate without clearing first, so the lists must be empty
     * beforehand; they are fresh in onCreate, and SrachWork clears them before calling this.
     * Columns used are 0 for id, 1 for name, 2 for status, 4 for price and 5 for date; column 3 is
     * not read.
     */
    void loadAllProjects(){
        Cursor UserData = real.ProjectDate();
        while (UserData.moveToNext()){
            project_id.add(UserData.getInt(0));
            projectname.add(UserData.getString(1));
            price.add(UserData.getString(4));
            status.add(UserData.getString(2));
            String daterr[] = UserData.getString(5).split("/");
            day1.add(daterr[0]);
            String mo="";
            // Same month-number-to-label mapping as getMonth, written inline.
            switch (daterr[1]){
                case "1":mo="Jan";
                    break;
                case "2":mo="Feb";
                    break;
                case "3":mo="Mar";
                    break;
                case "4":mo="Apr";
                    break;
                case "5":mo="May";
                    break;
                case "6":mo="Jun";
                    break;
                case "7":mo="Jly";
                    break;
                case "8":mo="Agt";
                    break;
                case "9":mo="Sep";
                    break;
                case "10":mo="Oct";
                    break;
                case "11":mo="Nov";
                    break;
                case "12":mo="Dec";
                    break;

            }
            date.add(mo+","+daterr[2]);
        }
        UserData.close();
    }
    /**
     * Clears the lists, then fills them from retriveProject for non-empty text, or from every
     * project when the text is empty, and resets the adapter. The current status filter is not
     * applied, and the empty-view and search-box visibility are left unchanged.
     */
    public  void  SrachWork(String Serach){
        project_id.clear();
        status.clear();
        projectname.clear();
        price.clear();
        day1.clear();
        date.clear();
        if(!Serach.equals("")) {
            Cursor UserData = real.retriveProject(Serach);
            while (UserData.moveToNext()) {
                project_id.add(UserData.getInt(0));
                projectname.add(UserData.getString(1));
                status.add(UserData.getString(2));
                price.add(UserData.getString(4));
                String daterr[] = UserData.getString(5).split("/");
                day1.add(daterr[0]);
                String mo = "";
                switch (daterr[1]) {
                    case "1":
                        mo = "Jan";
                        break;
                    case "2":
                        mo = "Feb";
                        break;
                    case "3":
                        mo = "Mar";
                        break;
                    case "4":
                        mo = "Apr";
                        break;
                    case "5":
                        mo = "May";
                        break;
                    case "6":
                        mo = "Jun";
                        break;
                    case "7":
                        mo = "Jly";
                        break;
                    case "8":
                        mo = "Agt";
                        break;
                    case "9":
                        mo = "Sep";
                        break;
                    case "10":
                        mo = "Oct";
                        break;
                    case "11":
                        mo = "Nov";
                        break;
                    case "12":
                        mo = "Dec";
                        break;

                }
                date.add(mo + "," + daterr[2]);
            }
            UserData.close();
        }else{
            loadAllProjects();
        }
        listView.setAdapter(new Adabter());
    }
    @Override
    public void onBackPressed() {
        Intent intent =new Intent(getApplicationContext(), MainActivity.class);
        real.close();
        startActivity(intent);
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The projectid1 item opens AddProjects; every other item, including the home/up button,
        // goes to MainActivity. Both paths finish this screen, and the method returns false in
        // either case.
        if (item.getItemId() == R.id.projectid1) {
            Intent intent =new Intent(getApplicationContext(), AddProjects.class);
            startActivity(intent);
            finish();
        }else{
            Intent intent =new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }
        return false;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.projectadd, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
