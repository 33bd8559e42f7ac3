/*
 * Keeps a list of item names with amounts and lets the user add, edit and delete entries. onCreate
 * reads every ItemData row once into three parallel lists (id, name, amount), which the Ababtor
 * adapter renders one row per index. Tapping a row copies its id into update and its name and
 * amount into the form. The header's add control then either inserts or updates, and a long press
 * asks before deleting. Each change that succeeds calls reload, which restarts the activity so the
 * lists are read again.
 */
package com.calsato.u.CPP;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
 * The item catalogue (ItemData) that InvoiceItemadd offers as suggestions, in the manner of
 * taxActivity: the header's add control adds, a tap loads a row for editing, a long press deletes.
 */
public class ItemAdd extends AppCompatActivity {
    EditText ItemName, amount;
    View header;
    ListView listView;
    DBHelper real;
    /**
     * Parallel to ItemAmountforshow and idof: index i in each of the three describes the same
     * database row, in the order loadItemData read them.
     */
    ArrayList<String> ItemNameforshow = new ArrayList<>();
    ArrayList<String> ItemAmountforshow = new ArrayList<>();
    ArrayList<String> idof = new ArrayList<>();
    /**
     * Empty means the add control inserts a new item; a row id here makes it update that row.
     */
    String update = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_add);
        real = new DBHelper(this);
        getSupportActionBar().hide();

        ItemName = (EditText) findViewById(R.id.ItemNamee);
        amount = (EditText) findViewById(R.id.ItemAmount);
        listView = (ListView) findViewById(R.id.listviewofitem);
        // The title and add control live in this included header, since the action bar is hidden.
        header = findViewById(R.id.header1);

        TextView t = (TextView) header.findViewById(R.id.ChangeName);
        t.setText("Add Item");
        ImageView back = (ImageView) header.findViewById(R.id.backarrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes to a new MainActivity, not to whichever screen opened this
                // one, and closes the helper first.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                real.close();
                startActivity(intent);
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the row view itself, which Ababtor filled from idof at the
                // same position.
                TextView idtext = (TextView) view.findViewById(R.id.idofitemshow);
                // From here on the add control updates this row. update is never cleared inside
                // this instance; only the restart done by reload resets it.
                update = idtext.getText().toString();
                TextView name = (TextView) view.findViewById(R.id.itemnamework);
                ItemName.setText(name.getText().toString());
                TextView price = (TextView) view.findViewById(R.id.itemamountwork);
                amount.setText(price.getText().toString());
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ItemAdd.this);
                builder.setMessage("Do you want to delete this item ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // view is final so this callback, which runs after onItemLongClick
                                // has returned, can still read the pressed row's id.
                                TextView idText = (TextView) view.findViewById(R.id.idofitemshow);
                                // The list is rebuilt only when the delete reports success;
                                // otherwise the screen stays as it was.
                                if (real.deletItemData(idText.getText().toString())) {
                                    reload();
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle("Delete item");
                alert.show();
                // Returning true consumes the long press, so the tap listener does not also fire
                // and load the row into the form.
                return true;
            }
        });

        ImageView Add = (ImageView) header.findViewById(R.id.adduser);
        Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only strictly empty text is rejected; a name or amount made of spaces passes
                // this check.
                if (!(ItemName.getText().toString().equals("") || amount.getText().toString().equals(""))) {
                    if (update.equals("")) {
                        // "0" means the same item and amount already exist.
                        String x = real.addItemData(ItemName.getText().toString(), amount.getText().toString());
                        if (x.equals("0")) {
                            message("Item is all ready available?");
                        } else {
                            reload();
                        }
                    } else {
                        // False means another row already holds this item and amount.
                        if (real.updateItemdata(update, ItemName.getText().toString(), amount.getText().toString())) {
                            reload();
                        } else {
                            message("Data is already available ");
                        }
                    }
                } else {
                    message("All field are required ");
                }
            }
        });
        // The lists must be filled before the adapter is attached, since getCount and getView read
        // them.
        loadItemData();
        listView.setAdapter(new Ababtor());
    }

    /**
     * The lists are filled only in onCreate, so a new instance shows the list reloaded from the
     * database.
     */
    void reload() {
        startActivity(new Intent(getApplicationContext(), ItemAdd.class));
        finish();
    }

    /**
     * One-button alert titled "Add item", used both for the empty-field check and for duplicate
     * results.
     */
    void message(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ItemAdd.this);
        builder.setMessage(text)
                .setCancelable(false)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Add item");
        alert.show();
    }

    /**
     * Column 0 is the id, 1 the item, 2 the amount.
     */
    void loadItemData() {
        // Rows are appended in cursor order, so a list position is the same as the cursor
        // position.
        Cursor c = real.getItemData();
        while (c.moveToNext()) {
            idof.add(c.getInt(0) + "");
            ItemNameforshow.add(c.getString(1));
            ItemAmountforshow.add(c.getString(2));
        }
        c.close();
    }

    /**
     * Renders idof, ItemNameforshow and ItemAmountforshow by position. getItem and getItemId
     * return fixed values, so the listeners read the id, name and amount from the row views
     * instead.
     */
    public class Ababtor extends BaseAdapter {
        @Override
        public int getCount() {
            return ItemNameforshow.size();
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
        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated on every call and the recycled view is ignored, so each row's
            // text comes straight from the three lists at that position.
            View view1 = getLayoutInflater().inflate(R.layout.activity_itemrow, null);
            TextView id = (TextView) view1.findViewById(R.id.idofitemshow);
            id.setText(idof.get(position));
            TextView itemname = (TextView) view1.findViewById(R.id.itemnamework);
            itemname.setText(ItemNameforshow.get(position));
            TextView price = (TextView) view1.findViewById(R.id.itemamountwork);
            price.setText(ItemAmountforshow.get(position));
            return view1;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves for a new MainActivity and closes the helper, the same as the header's back
        // arrow.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        real.close();
        startActivity(intent);
        finish();
    }
}
