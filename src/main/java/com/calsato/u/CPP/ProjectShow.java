/*
 * Lists the projects that DBHelper.getuserProject returns for the user id in the "id" extra. Each
 * row shows column 6, the project name from column 1 and the due date from column 5. onCreate
 * fills the three lists together from the cursor, and the adapter reads them at the same index. If
 * the cursor is null, the list is simply shown empty.
 */
package com.calsato.u.CPP;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ProjectShow extends AppCompatActivity {
    ListView listView;
    DBHelper real;
    ArrayList<String> NameofUser=new ArrayList<>();
    ArrayList<String> ProjectofUser=new ArrayList<>();
    ArrayList<String> DueDateOFuser=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_show);
        real=new DBHelper(this);
         listView=(ListView)findViewById(R.id.projectSHow);
        Intent intent=getIntent();
        String id=intent.getStringExtra("id");
        // The "id" extra must be integer text, or parseInt throws before anything is shown.
        Cursor cursor=real.getuserProject(Integer.parseInt(id));
        if(cursor!=null){
            while (cursor.moveToNext()){
                NameofUser.add(cursor.getString(6).toString());
                ProjectofUser.add(cursor.getString(1).toString());
                DueDateOFuser.add(cursor.getString(5).toString());
            }
            cursor.close();
        }
       listView.setAdapter(new myAdabtor());
    }

    /**
     * The row count comes from NameofUser, which is valid because all three lists gain one entry
     * per cursor row. Each row inflates a fresh layout.
     */
    class myAdabtor extends BaseAdapter{

        @Override
        public int getCount() {
            return NameofUser.size();
        }

        @Override
        public Object getItem(int i) {
            return 0;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view=getLayoutInflater().inflate(R.layout.activity_project_showof_user,null);
            TextView Name=(TextView)view.findViewById(R.id.UserName);
            TextView ProjectName=(TextView)view.findViewById(R.id.ProjectName);
            TextView DueDate=(TextView)view.findViewById(R.id.duedateofProject);
            Name.setText(NameofUser.get(i));
            ProjectName.setText(ProjectofUser.get(i));
            DueDate.setText(DueDateOFuser.get(i));
            return view;
        }
    }
}
