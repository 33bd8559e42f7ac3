/*
 * Stores and queries the data of a small CRM and invoicing app in one SQLite database named
 * CRM.db: users, projects, project statuses, a phone-and-password table, a company profile,
 * invoices with their line items, customers, payments, catalogue items and tax rates. Each method
 * opens the database through the helper and runs one query or a short sequence of statements, and
 * every method that returns a Cursor leaves it open for the caller to read and close. Invoice line
 * items pass through a scratch table: invoiceItemAdd writes them to invoicehelper, getTotal sums
 * them there, addRealTableData copies them into REALTABLE, and removeinvoiceHepler then empties
 * invoicehelper. Invoice rows are read by column position, so the column order declared in
 * onCreate is part of the contract. The currency symbol shared through Global.currency is stripped
 * from displayed rates before rows are matched.
 */
package com.calsato.u.CPP;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Every table stores numbers, dates and flags as varchar text, so amounts are parsed with
 * Float.parseFloat or Integer.parseInt when read back.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * File name of the database that the constructor passes to SQLiteOpenHelper.
     */
    final static String DatabaseName = "CRM.db";
    /**
     * TableName through TableName4 name the User, Projects, Status, password and profile tables,
     * in that order.
     */
    final static String TableName = "User";
    final static String TableName1 = "Projects";
    final static String TableName2 = "Status";
    final static String TableName3 = "password";
    final static String TableName4 = "profile";
    final static String InvoiceWork = "InvoiceWork";
    final static String Invoice = "Invoice";
    final static String InvoiceTime = "InvoiceTime";
    /**
     * Customernew and Customer both hold the table name "Customer", so they name the same table.
     */
    final static String Customernew = "Customer";
    final static String REALTABLE = "REALTABLE";
    final static String tbldescription = "tbldescription";
    final static String Customer = "Customer";
    final static String invoicehelper = "invoicehelper";
    final static String Payment = "Payment";
    final static String ItemData = "ItemData";
    final static String TAXADD = "TaxAdd";

    /**
     * Schema version 1 is fixed here, so onUpgrade runs only if this number is raised. Calling
     * getWritableDatabase in the constructor opens the file at once, and on a device with no
     * database it runs onCreate, so all tables exist before any other method is called.
     */
    public DBHelper(Context context) {
        super(context, DatabaseName, null, 1);
        getWritableDatabase();
    }

    /**
     * Returns the InvoiceWork rows whose InvoiceNumber equals id, with the integer written
     * straight into the SQL text; the caller owns and must close the Cursor.
     */
    public Cursor getInfoData(int id) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + InvoiceWork +" where InvoiceNumber = "+id;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        return  cursor;
    }
    /**
     * Returns true when the profile table holds at least one row, whatever _id is; AddSeeting uses
     * the result to choose between insert and update.
     */
    public boolean Exists(String _id) {
        Cursor cursor = getWritableDatabase().rawQuery("select 1 from "+ TableName4,null);
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }

    /**
     * Runs once, when the database file is first created, and creates all fifteen tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table User (id INTEGER primary key AUTOINCREMENT ,firstname Varchar(100),lastname Varchar(100),email varchar(100),companyname Varchar(255),dob varchar(100),gender varchar(10),phonenumber varchar(20),address varchar(255),Familystatus varchar(100),personaldetail varchar(255),IMagepath varchar(255),password varchar(100),re_password varchar(100),type varchar(20),country varchar(100),state varchar(100),currentdate varchar(100),updatedate varchar(100))");
        db.execSQL(" create table Projects (id INTEGER primary key AUTOINCREMENT,projectname Varchar(255),status varchar(20),description varchar(200),price varchar(100),duedate varchar(100),user varchar(100),userID varchar(100)) ");
        db.execSQL(" create table Status (id INTEGER  primary key AUTOINCREMENT,status varchar(20),color varchar(50)) ");
        db.execSQL(" create table password (id INTEGER  primary key AUTOINCREMENT,phone varchar(20),password varchar(50)) ");
        db.execSQL("create table profile (id INTEGER primary key AUTOINCREMENT ,companyname Varchar(255),address varchar(100),emailid varchar(100),phone varchar(100),currency varchar(100),companywebsite varchar(255),path varchar(100),companygstnumber varchar(255))");
        db.execSQL("create table InvoiceWork(InvoiceNumber INTEGER primary key AUTOINCREMENT,Date varchar(100),PaymentTerms varchar(250),DueDate varchar(100),InvoiceFrom varchar(255),InvoiceTo varchar(255))");
        // Methods read Invoice rows by index: 0 InvoiceNumber, 1 customername, 2 customerid, 3
        // invoiceDate, 4 duedate, 5 totalamount, 6 paidamount, 7 totalprice, 8 balance, 9
        // totaltax, 10 shippingcharge, 11 discount, 12 taxname. Reordering these columns changes
        // what getPaidAmount, checkDue, getCustomerID, getALLInvoiceItem2 and
        // deleteHelperwithtable return.
        db.execSQL("create table Invoice(InvoiceNumber INTEGER primary key AUTOINCREMENT," +
                "customername varchar(233),customerid varchar(255),invoiceDate varchar(100),duedate varchar(255)" +
                ",totalamount varchar(200),paidamount varchar(155),totalprice varchar(255)" +
                ",balance varchar(300),totaltax varchar(155),shippingcharge varchar(255)" +
                ",discount varcahr(255),taxname  varchar(255))");
        db.execSQL("create table InvoiceTime(InvoiceID INTEGER ,Item varchar(255),Quantity varchar(255),Rate varchar(255),Amount varchar(255))");
        // REALTABLE has the same five columns in the same order as invoicehelper, which
        // addRealTableData needs because it copies rows with SELECT * and no column list.
        db.execSQL("create table REALTABLE(InvoiceID INTEGER ,Item varchar(255),Quantity varchar(255),Rate varchar(255),Amount varchar(255))");
        db.execSQL("create table tbldescription(id INTEGER primary key AUTOINCREMENT ,Item varchar(255),Quantity varchar(255),Rate varchar(255),Amount varchar(255))");
        db.execSQL("create table Customer(id INTEGER primary key AUTOINCREMENT ,companyname varchar(255),email varchar(255),phonenumber varchar(255),address varchar(255))");
        // The id column here holds the invoice number and is not a key, so one invoice can own
        // many line rows.
        db.execSQL("create table invoicehelper(id INTEGER ,Item varchar(255),Quantity varchar(255),Rate varchar(255),Amount varchar(255))");
        db.execSQL("create table Payment(InvoiceID INTEGER,paidamount varchar(100),paiddate varchar(100))");
        db.execSQL(" create table ItemData (Id INTEGER primary key AUTOINCREMENT,item varchar(255),amount varchar(100)) ");
        db.execSQL(" create table TaxAdd (Id INTEGER primary key AUTOINCREMENT,taxname varchar(255),percentage varchar(100)) ");

    }

    /**
     * Drops the User, Projects, Status, password and profile tables and then calls onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TableName);
        db.execSQL("DROP TABLE IF EXISTS " + TableName1);
        db.execSQL("DROP TABLE IF EXISTS " + TableName2);
        db.execSQL("DROP TABLE IF EXISTS " + TableName3);
        db.execSQL("DROP TABLE IF EXISTS " + TableName4);
        onCreate(db);
    }

    /**
     * Records one line item twice: in InvoiceTime and, through invoiceADDHELPER, in the
     * invoicehelper scratch table. The boolean reports only the InvoiceTime insert, because the
     * result of the helper insert is discarded.
     */
    public boolean invoiceItemAdd(int invoiceid, String Item, String Quantity, String Rate, String Amount) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("InvoiceID", invoiceid);
        contentValues.put("Item", Item);
        contentValues.put("Quantity", Quantity);
        contentValues.put("Rate", Rate);
        contentValues.put("Amount", Amount);
        long l = getWritableDatabase().insert(InvoiceTime, null, contentValues);
        invoiceADDHELPER(invoiceid, Item, Quantity, Rate, Amount);
        return l != -1;
    }

    /**
     * Adds one line to invoicehelper, with the invoice number in the id column; getTotal,
     * deleteHelper and addRealTableData later read these rows.
     */
    public boolean invoiceADDHELPER(int invoiceid, String Item, String Quantity, String Rate, String Amount) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", invoiceid);
        contentValues.put("Item", Item);
        contentValues.put("Quantity", Quantity);
        contentValues.put("Rate", Rate);
        contentValues.put("Amount", Amount);
        long l = getWritableDatabase().insert(invoicehelper, null, contentValues);
        return l != -1;
    }
    /**
     * Inserts an invoice header under the given InvoiceNumber, which overrides AUTOINCREMENT, so
     * reusing a number makes the insert fail and returns false. The invoiceDate argument is not
     * stored: the invoice date is always today, and note is written to the taxname column.
     */
    public boolean invoiceadd(int InvoiceNumber, String customername,String customerid,String invoiceDate,String duedate,String totalamount,String paidamount,String totalprice,String balance,String totaltax,String shippingcharge,String discount,String note){
        ContentValues contentValues=new ContentValues();
        contentValues.put("InvoiceNumber",InvoiceNumber);
        contentValues.put("customername",customername);
        contentValues.put("customerid",customerid);
        Log.e("Value in database ",totaltax+"name"+note);
        // Dates are written as yyyy-MM-dd text, the same format UpdateInvoice uses when it
        // recomputes duedate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
         String output = sdf.format(c.getTime());
        // duedate is a number of days, not a date. For example, "30" stores today's date plus 30
        // days, and Calendar.add carries the overflow into the next month or year. An empty or
        // non-numeric value throws NumberFormatException before anything is inserted.
        int due=Integer.parseInt(duedate);
         c.add(Calendar.DATE,due);
         String output1 = sdf.format(c.getTime());
        Log.e("Valueofduedate",output1);
        contentValues.put("invoiceDate",output);
        contentValues.put("duedate",output1);
        Log.e("totalamount",totalamount);
        contentValues.put("totalamount",totalamount);
        contentValues.put("paidamount",paidamount);
        contentValues.put("totalprice",totalprice);
        contentValues.put("balance",balance);
        contentValues.put("totaltax",totaltax);
        contentValues.put("shippingcharge",shippingcharge);
        contentValues.put("discount",discount);
        contentValues.put("taxname",note);

        long l = getWritableDatabase().insert(Invoice, null, contentValues);
        return l != -1;
    }
    /**
     * Reads column 5 of the profile table, which is currency, from the last row the query returns.
     * It returns an empty string when no profile has been saved yet.
     */
    public String getCurrency()
    {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TableName4;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        String currency="";
        if(cursor.moveToLast())
        {
          currency =cursor.getString(5);
        }
        cursor.close();
        return  currency;

    }
    /**
     * Same insert into InvoiceTime as invoiceItemAdd, but without the copy into invoicehelper, so
     * getTotal does not see these lines.
     */
    public boolean invoicedescription(int invoiceid, String Item, String Quantity, String Rate, String Amount) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("InvoiceID", invoiceid);
        contentValues.put("Item", Item);
        contentValues.put("Quantity", Quantity);
        contentValues.put("Rate", Rate);
        contentValues.put("Amount", Amount);
        long l = getWritableDatabase().insert(InvoiceTime, null, contentValues);
        return l != -1;
    }

    /**
     * Returns the saved line items of one invoice from REALTABLE, with inv bound as a query
     * argument; the caller closes the Cursor.
     */
    public Cursor InvoicegetALLItemOFTable(String inv) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + REALTABLE +" where InvoiceID = ?";
        Log.e("DATA","REALTABLE");
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{inv});
        return  cursor;
    }







    /**
     * Scans every Invoice row and takes the InvoiceNumber (column 0) of the last row the query
     * returns. It returns 0 when the Invoice table is empty.
     */
    public int getInvoiceNumber() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + Invoice;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int id = 0;
        if(cursor.moveToLast())
        {if(cursor != null) {
            id =cursor.getInt(0);
        }
        }
        cursor.close();
        return  id;
    }

    /**
     * Returns every row of invoicehelper whatever invoice is passed; the argument is only written
     * to the log.
     */
    public Cursor getInvoiceItem(int invoice) {
            Log.d("working on id",invoice+"");
        String query = "select * from "+ invoicehelper ;
        Cursor cursor = getWritableDatabase().rawQuery(query, null);
        return cursor;
    }

    /**
     * Writes an InvoiceWork row with InvoiceFrom always empty. Any exception, such as
     * NumberFormatException from a non-numeric invoicenumber, is caught and printed, and the
     * method then returns false. A failed insert, such as a duplicate InvoiceNumber, also returns
     * false.
     */
    public boolean InsertInvoiceWork(String invoicenumber, String Date, String paymentTerms, String Duedate, String BillTo) {

        boolean flag = false;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("InvoiceNumber", Integer.parseInt(invoicenumber));
            contentValues.put("Date", Date);
            contentValues.put("PaymentTerms", paymentTerms);
            contentValues.put("DueDate", Duedate);
            contentValues.put("InvoiceFrom", "");
            contentValues.put("InvoiceTo", BillTo);

            long l = getWritableDatabase().insert(InvoiceWork, null, contentValues);

            if (l != -1) {
                flag = true;

            }
        }catch (Exception e){e.printStackTrace();}
        return flag;
    }

    /**
     * Registers a user unless the email is already taken, and returns a status string: "0" when a
     * User row with that email exists, "1" after a successful insert, "-1" when the insert fails.
     */
    public String AddUser(String firstname, String lastname, String email, String companyname, String dob, String gender, String FamilySTtaus, String phone, String address, String personaldetail, String imagepath, String password, String re_password, String type, String country, String state) {
        String message = "";
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String sql = "Select * from " + TableName + " where email = ?";
        Cursor c = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(email)});
        if (c.moveToNext() == false) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("firstname", firstname);
            contentValues.put("lastname", lastname);
            contentValues.put("email", email);
            contentValues.put("companyname", companyname);
            contentValues.put("dob", dob);
            contentValues.put("gender", gender);
            contentValues.put("phonenumber", phone);
            contentValues.put("address", address);
            contentValues.put("Familystatus", FamilySTtaus);
            contentValues.put("personaldetail", personaldetail);
            contentValues.put("IMagepath", imagepath);
            contentValues.put("password", password);
            contentValues.put("re_password", re_password);
            contentValues.put("type", type);
            contentValues.put("country", country);
            contentValues.put("state", state);

            // currentdate is stored in yyyy/MM/dd form with a trailing space, unlike the dash form
            // used for invoices, and updatedate starts empty until Updateuser fills it.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd ");
            Date currentDate = new Date();
            contentValues.put("currentdate", dateFormat.format(currentDate));
            contentValues.put("updatedate", "");

            long l = sqLiteDatabase.insert(TableName, null, contentValues);
            if (l == -1) {
                message = "-1";

            } else {
                message = "1";
            }
        } else {
            message = "0";

        }
        c.close();
        return message;
    }

    /**
     * Updates the profile fields of user id and stamps updatedate. It returns "0" only when the
     * new email already belongs to another user, and "1" otherwise. Password, image path, type and
     * currentdate are left unchanged.
     */
    public String Updateuser(int id, String fname, String lastname, String email, String companyname, String dob, String gender, String phonenumber, String address, String Familystatus, String personaldetail,String Country,String State) {
        String message = "";
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String sql = "Select * from " + TableName + " where email = ?";
        Cursor c = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(email)});
        // No row has this email, so the user is changing to a new, unused address and the update
        // can go ahead.
        if (c.moveToNext() == false) {
            ContentValues cv = new ContentValues();
            cv.put("firstname", fname);
            cv.put("lastname", lastname);
            cv.put("email", email);

            cv.put("companyname", companyname);
            cv.put("dob", dob);
            cv.put("gender", gender);
            cv.put("phonenumber", phonenumber);
            cv.put("address", address);
            cv.put("Familystatus", Familystatus);
            cv.put("personaldetail", personaldetail);
            cv.put("country",Country);
            cv.put("state",State);
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd ");
            Date currentDate = new Date();
            cv.put("updatedate", dateFormat.format(currentDate));
            sqLiteDatabase.update(TableName, cv, "id=" + id, null);

        } else {

            // A row with this email exists. For example, user 3 keeping their own email finds row
            // 3 and is updated, while user 3 switching to the email of user 5 finds row 5 and gets
            // "0". Only the first matching row is compared.
            if (c.getInt(0) == id) {


                ContentValues cv = new ContentValues();
                cv.put("firstname", fname);
                cv.put("lastname", lastname);
                cv.put("email", email);

                cv.put("companyname", companyname);
                cv.put("dob", dob);
                cv.put("gender", gender);
                cv.put("phonenumber", phonenumber);
                cv.put("address", address);
                cv.put("Familystatus", Familystatus);
                cv.put("personaldetail", personaldetail);
                cv.put("country",Country);
                cv.put("state",State);


                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd ");
                Date currentDate = new Date();
                cv.put("updatedate", dateFormat.format(currentDate));
                sqLiteDatabase.update(TableName, cv, "id=" + id, null);

            }

            else {
                Log.e("Ese ke under","value is 0");
                return "0";
            }


        }
        return "1";
    }

    /**
     * Returns the User row with this id, with the integer written into the SQL text.
     */
    public Cursor getUserbaseId(int id) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName + " where id=" + id;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }

    /**
     * Returns the Projects row with this id, with the integer written into the SQL text.
     */
    public Cursor getprojectId(int id) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName1 + " where id=" + id;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }

    /**
     * Inserts a project and returns false only when SQLite rejects the insert. status must use the
     * exact strings counted by ONCompleted, OnHold, OnProcess and NotStarted for those counts to
     * include it.
     */
    public boolean AddProject(String projectname, String status, String description, String price, String duedate, String user, String UserID) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("projectname", projectname);
        contentValues.put("status", status);
        contentValues.put("description", description);
        contentValues.put("price", price);
        contentValues.put("duedate", duedate);
        contentValues.put("user", user);
        contentValues.put("userID", UserID);

        long l = getWritableDatabase().insert(TableName1, null, contentValues);
        if (l == -1) {
            return false;

        } else {
            return true;
        }


    }

    /**
     * Overwrites every editable column of project id; nothing is returned, so a missing id passes
     * silently.
     */
    public void UpdateProject(int id, String projectname, String price, String description, String status, String user, String duedate, String UserID) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("projectname", projectname);
        contentValues.put("status", status);
        contentValues.put("description", description);
        contentValues.put("price", price);
        contentValues.put("duedate", duedate);
        contentValues.put("user", user);
        contentValues.put("userID", UserID);
        sqLiteDatabase.update(TableName1, contentValues, "id=" + id, null);


    }

    /**
     * Returns the projects whose userID column equals id.
     */
    public Cursor getuserProject(int id) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName1 + " where userID=" + id;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }

    /**
     * Adds a status name with its color text; duplicate status names are not checked.
     */
    public boolean addStatus(String status, String color) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", status);
        contentValues.put("color", color);

        long l = getWritableDatabase().insert(TableName2, null, contentValues);
        if (l == -1) {
            return false;

        } else {
            return true;
        }

    }

    /**
     * Returns only users whose type is exactly 'User'; rows of any other type are left out.
     */
    public Cursor UserData() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from User where type = 'User' ";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }

    /**
     * Returns every project row in the order SQLite returns them.
     */
    public Cursor ProjectDate() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName1;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }

    /**
     * Returns the ten projects with the highest ids, newest first; fewer rows come back when the
     * table holds fewer than ten.
     */
    public Cursor Last10ProjectData()
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = " select * from '"+ TableName1+"'  ORDER BY id DESC LIMIT 10;";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }

    /**
     * Counts projects whose status is exactly 'Complete' by stepping through the rows. The =
     * comparison is case-sensitive, so 'complete' is not counted.
     */
    public int ONCompleted() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName1 + " where status = 'Complete'";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count++;
        }
        cursor.close();
        return count;
    }

    /**
     * Same row count as ONCompleted, for the exact status 'On Hold'.
     */
    public int OnHold() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName1 + " where status='On Hold'";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count++;
        }
        cursor.close();
        return count;
    }

    /**
     * Same row count as ONCompleted, for the exact status 'In Process'.
     */
    public int OnProcess() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName1 + " where status='In Process'";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count++;
        }
        cursor.close();
        return count;
    }

    /**
     * Same row count as ONCompleted, for the exact status 'Not Started'.
     */
    public int NotStarted() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName1 + " where status='Not Started'";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count++;
        }
        cursor.close();
        return count;
    }

    /**
     * Returns the number of projects assigned to userID as a decimal string. An aggregate with no
     * GROUP BY always yields one row, so moveToNext succeeds even for a user with no projects,
     * giving "0".
     */
    public String getAllProject(String id) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select count(id) as c from " + TableName1 + " where userID=?";
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{id});
        cursor.moveToNext();
        int count = cursor.getInt(0);
        return count + "";
    }

    /**
     * Returns every defined status with its color.
     */
    public Cursor StatusData() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName2;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }

    /**
     * Inserts a phone and password pair; each call adds another row, without replacing an earlier
     * one.
     */
    public boolean setPassword(String phone, String password) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("phone", phone);
        contentValues.put("password", password);

        long l = getWritableDatabase().insert(TableName3, null, contentValues);
        if (l == -1)
            return false;
        else
            return true;
    }

    /**
     * Returns true as soon as the password table has any row, which tells whether a password has
     * been set up.
     */
    public boolean checkPassword() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName3;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.moveToNext() == true && cursor != null) {
            return true;
        } else
            return false;
    }

    /**
     * Returns the password column (index 2) of the first row. On an empty table moveToNext returns
     * false and getString throws, so a row must exist first, for example as checkPassword reports.
     */
    public String getPassword() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName3;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        cursor.moveToNext();
        String Password = cursor.getString(2);
        return Password;
    }
    /**
     * Deletes the User row whose id matches text, bound as a string. It returns true even when no
     * row matched.
     */
    public boolean deleteUser(CharSequence text) {


        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query = "delete  from " + TableName + " where id=?";

        sqLiteDatabase.execSQL(query, new Object[]{String.valueOf(text)});

        return true;


    }
    /**
     * Returns all rows of the profile table.
     */
    public Cursor getSettingdate() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName4;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }
    /**
     * Returns all InvoiceWork rows.
     */
    public Cursor getAllInvoiceDAta() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + InvoiceWork;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }
    /**
     * Saves the company profile and returns whether SQLite accepted the insert or update.
     */
    public boolean AddSeeting(String companyName, String address, String emailId, String phone, String currency, String companyWebsite, String path, String gstNumber) {
        boolean flag=false;

            // the profile is kept as a single row with id 0
            if (!Exists(""))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", 0);
                contentValues.put("companyname", companyName);
                contentValues.put("address", address);
                contentValues.put("emailid", emailId);
                contentValues.put("phone", phone);
                contentValues.put("currency", currency);
                contentValues.put("companywebsite", companyWebsite);
                contentValues.put("path", path);
                contentValues.put("companygstnumber", gstNumber);

                long l = getWritableDatabase().insert(TableName4, null, contentValues);
                if (l == -1)
                    flag=false;
                else
                    flag=true;

            }
            else
            {
                ContentValues contentValues = new ContentValues();

                contentValues.put("companyname", companyName);
                contentValues.put("address", address);
                contentValues.put("emailid", emailId);
                contentValues.put("phone", phone);
                contentValues.put("currency", currency);
                contentValues.put("companywebsite", companyWebsite);
                contentValues.put("path", path);
                contentValues.put("companygstnumber", gstNumber);


                // Updates only the row whose id is 0, the row the insert branch creates.
                long l = getWritableDatabase().update(TableName4, contentValues,
                        "id=0", null);
                if (l == -1)
                    flag=false;
                else
                    flag=true;
            }





        return flag;


    }
    /**
     * Inserts a customer; AUTOINCREMENT assigns the id, which getLastCustomerData can read back.
     */
    public boolean addCustomer(String companyName, String email, String phone, String address)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("companyname", companyName);
        contentValues.put("email", email);
        contentValues.put("phonenumber", phone);
        contentValues.put("address", address);

        long l = getWritableDatabase().insert(Customernew, null,   contentValues);
        if (l == -1) {
            return false;

        } else {
            return true;
        }
    }

   /**
    * Returns the customer with the largest id, the one added last, with the Cursor already moved
    * to that row. SQLite matches column names without regard to case, so ID finds the id column.
    * With no customers the Cursor is empty and not on a row.
    */
   public Cursor getLastCustomerData()
   {
       SQLiteDatabase sqLiteDatabase = getWritableDatabase();
       String query = "SELECT * FROM "+Customernew+" WHERE "+
               " ID = (SELECT MAX(ID)  FROM "+ Customernew+")";
       Cursor cursor=sqLiteDatabase.rawQuery(query, null);
       cursor.moveToNext();
       return cursor;
   }

    /**
     * Empties invoicehelper. Call it only after addRealTableData has copied the lines, or the
     * lines being edited are lost.
     */
    public void removeinvoiceHepler(){
        String query = "delete  from " + invoicehelper ;
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL(query);
    }

    /**
     * Sums the Amount column (index 4) of every invoicehelper row, for example "100" and "50.5"
     * give 150.5. It returns 0 for an empty table. A null or non-numeric Amount throws from
     * Float.parseFloat.
     */
    public float getTotal() {
        String Query = "Select * from " + invoicehelper;
        Cursor cursor = getWritableDatabase().rawQuery(Query, null);
        float d=0;
        while (cursor.moveToNext())
        {
            String v = cursor.getString(4);
            float p=Float.parseFloat(v);
            d=d+p;
        }
       return d;
    }

    /**
     * Returns the Invoice header for one invoice number, bound as a string.
     */
    public Cursor getALLInvoiceItem(String id)
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String selectQuery = "SELECT  * FROM "+ Invoice +" where InvoiceNumber = ?";
        Cursor cursor0 = sqLiteDatabase.rawQuery(selectQuery, new String[]{id});
        return  cursor0;
    }

    /**
     * Returns every invoice header, newest number first.
     */
    public Cursor getALLInvoiceItem()
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String selectQuery = "SELECT  * FROM "+ Invoice + " ORDER BY InvoiceNumber desc";
        Cursor cursor0 = sqLiteDatabase.rawQuery(selectQuery, null);
        return  cursor0;
    }

    /**
     * Returns the ten invoices with the highest numbers, newest first.
     */
    public Cursor get10InvoiceItem()
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = " select * from '"+ Invoice+"'  ORDER BY InvoiceNumber DESC LIMIT 10;";
        Cursor cursor0 = sqLiteDatabase.rawQuery(query, null);
        return  cursor0;
    }

    /**
     * Appends every invoicehelper row to REALTABLE by position, so each helper id becomes that
     * line's InvoiceID. Running it twice before removeinvoiceHepler copies the same lines twice.
     */
    public void addRealTableData()
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String sql1 = "INSERT INTO " + REALTABLE + " SELECT * FROM " + invoicehelper;
        sqLiteDatabase.execSQL(sql1);

    }


    /**
     * Returns the Customer row with this id.
     */
    public Cursor getCustomerDate(String id)
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String selectQuery = "SELECT  * FROM "+Customernew +" where id=?";
        Cursor cursor2 = sqLiteDatabase.rawQuery(selectQuery, new String[]{id});
        return  cursor2;
    }


    /**
     * Rewrites all four fields of customer id. It returns true even when no row has that id.
     */
    public boolean updateCustomer(String Name, String email, String phone, String address,String id) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String sql = "update "+Customernew+" set companyname =? , email =? , phonenumber =?, address = ?  where id=?";
        sqLiteDatabase.execSQL(sql, new Object[]{Name, email, phone, address, id});
       return true;
    }
    /**
     * Rewrites the totals and customer of one invoice. invoiceDate and note are accepted but not
     * written, and paidamount is left alone so recorded payments survive an edit.
     */
    public void UpdateInvoice(String invoiceid,String customername,String customerID,String invoiceDate,String dueDays,String totalAmount,String discount,String shippingCharge,String totalTax,String totalPrice,String balance,String taxName,String note) {
        String sql;
        Object[] args;
        // An empty dueDays keeps the stored duedate; any other value must parse as a whole number
        // of days.
        if (dueDays.equals("")) {
            sql = "update " + Invoice + " set customername =? , customerid =? , totalamount=? ,discount=?, shippingcharge =? , totaltax =?, totalprice =?, balance =? , taxname =? where InvoiceNumber = ?";
            args = new Object[]{customername, customerID, totalAmount, discount, shippingCharge, totalTax, totalPrice, balance, taxName, invoiceid};
        }
        else
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            sdf.format(c.getTime());
            // For example, dueDays "7" stores the date seven days from today in yyyy-MM-dd form.
            // The bind array places duedate between totalprice and balance to match the order of
            // the ? marks in this query.
            int due=Integer.parseInt(dueDays);
            c.add(Calendar.DATE,due);
            String output1 = sdf.format(c.getTime());
            sql = "update " + Invoice + " set customername =? , customerid =? , totalamount=? ,discount=?, shippingcharge =? , totaltax =?, totalprice =? ,duedate=?, balance =? , taxname =? where InvoiceNumber = ?";
            args = new Object[]{customername, customerID, totalAmount, discount, shippingCharge, totalTax, totalPrice, output1, balance, taxName, invoiceid};
        }
        Log.e("Query",sql);
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        sqLiteDatabase.execSQL(sql, args);
    }

    /**
     * Records one payment; each call adds a row, so an invoice's payment history is every Payment
     * row with its InvoiceID.
     */
    public boolean addpayment(String invoiceid,String amount,String date)
    {
        Log.e("InvoiceIDinPayment",invoiceid);
        ContentValues contentValues = new ContentValues();
        contentValues.put("InvoiceID", invoiceid);
        contentValues.put("paidamount", amount);
        contentValues.put("paiddate", date);
        long l = getWritableDatabase().insert(Payment, null,   contentValues);
        if (l == -1) {
            return false;

        } else {
            return true;
        }
    }

     /**
      * Replaces paidamount with am instead of adding to it, so am must already be the full amount
      * paid so far, for example the previous getPaidAmount plus the new payment.
      */
     public void updatepaymentofinvoice(String invocieID,String am)
     {
         String sql = "update "+Invoice+" set  paidamount = ? where InvoiceNumber = ?";
         SQLiteDatabase sqLiteDatabase = getReadableDatabase();
         sqLiteDatabase.execSQL(sql, new Object[]{am, invocieID});

     }

    /**
     * Reads paidamount (column 6) of one invoice. It returns 0 when the invoice is missing, the
     * value is empty, or reading or parsing fails, since any exception, including one from a null
     * value, is caught. For example, "120.50" gives 120.5.
     */
    public float getPaidAmount(String invoiceid) {
        float v=0;
         String sql="select * from "+Invoice +" where InvoiceNumber=?";
        Log.e("work",sql);
        Cursor cursor=getReadableDatabase().rawQuery(sql,new String[]{invoiceid});
        if(cursor.moveToNext()) {
            try {
                String s = cursor.getString(6);
                if (!s.equals("")) {
                    Log.e("HHHHH", s);
                    v = Float.parseFloat(s);
                }
            } catch (Exception e) {
                   }
        }
        cursor.close();
        return v;
    }

    /**
     * Returns every payment recorded against one invoice.
     */
    public Cursor getPaymentDate(String invoiceid) {
        String sql="select * from "+Payment +" where InvoiceID=?";


        Log.e("Payment get Table",sql);
        Cursor cursor=getReadableDatabase().rawQuery(sql,new String[]{invoiceid});
        return cursor;
    }

    /**
     * Sets the tax, discount and shipping fields of one invoice; the tax percentage goes into the
     * totaltax column.
     */
    public void addShiipingChargesToInvoice(String taxName, String taxPercentage, String dis, String ship, String invoiceId) {
        String sql="update "+Invoice+" set taxname =? , totaltax =?  , discount =? , shippingcharge =? where InvoiceNumber = ?";
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        sqLiteDatabase.execSQL(sql, new Object[]{taxName, taxPercentage, dis, ship, invoiceId});
    }

    /**
     * Returns the Invoice row for one invoice number.
     */
    public Cursor InvoiceData(String invoice)
    {
        String sql="select * from "+ Invoice+" where InvoiceNumber=?";
        Log.e("work",sql);
        Cursor cursor=getReadableDatabase().rawQuery(sql,new String[]{invoice});
        return cursor;
    }
    /**
     * Returns customerid (column 2) of the invoice, or "0" when no invoice has that number.
     */
    public String getCustomerID(String invoiceid)
    {
        String sql="select * from "+Invoice+" where InvoiceNumber=?";
        Log.e("work",sql);
        String id="0";
        Cursor cursor=getReadableDatabase().rawQuery(sql,new String[]{invoiceid});
        if(cursor.moveToNext())
        {
            id=cursor.getString(2);
        }
        return id;
    }
    /**
     * Searches invoices by customer name. With text it returns all columns where customername
     * contains it, using LIKE, which SQLite matches without regard to ASCII case and where % and _
     * in the text act as wildcards. With null or empty text it returns every invoice but only two
     * columns. Both results put InvoiceNumber at index 0 and customername at index 1, so callers
     * can read either one the same way.
     */
    public Cursor retrive(String serach) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] column = {"InvoiceNumber", "customername"};
        Cursor cursor0;
        if(serach!=null&&serach.length()>0){
            String q="SELECT * FROM "+Invoice+" WHERE  customername LIKE ?";
            cursor0 = db.rawQuery(q,new String[]{"%" + serach + "%"});
        } else {
            cursor0 = db.query(Invoice,column,  null, null, null, null, null);
        }
        return cursor0;
    }
    /**
     * Same search pattern on User.firstname; id and firstname sit at indexes 0 and 1 in both
     * result shapes.
     */
    public Cursor retriveclient(String serach) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] column = {"id", "firstname"};
        Cursor cursor0;
        if(serach!=null&&serach.length()>0){
            String q="SELECT * FROM "+TableName+" WHERE  firstname LIKE ?";
            cursor0 = db.rawQuery(q,new String[]{"%" + serach + "%"});
        } else {
            cursor0 = db.query(TableName,column,  null, null, null, null, null);
        }
        return cursor0;
    }
    /**
     * Same search pattern on Projects.projectname; id and projectname sit at indexes 0 and 1 in
     * both result shapes.
     */
    public Cursor retriveProject(String serach) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] column = {"id", "projectname"};
        Cursor cursor0;
        if(serach!=null&&serach.length()>0){
            String q="SELECT * FROM "+TableName1+" WHERE  projectname LIKE ?";
            cursor0 = db.rawQuery(q,new String[]{"%" + serach + "%"});
        } else {
            cursor0 = db.query(TableName1,column,  null, null, null, null, null);
        }
        return cursor0;
    }

    /**
     * Deletes only the invoice header. Its REALTABLE lines and Payment rows are removed by
     * deleteRealtabledata and deletepaymentdata.
     */
    public void deleteInvoice(String s)
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query = "delete  from " + Invoice + " where InvoiceNumber=?";

        sqLiteDatabase.execSQL(query, new Object[]{s});

    }
    /**
     * Deletes the project with this id and returns true whether or not a row matched.
     */
    public boolean deleteProject(String text) {


        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query = "delete  from " + TableName1 + " where id=?";

        sqLiteDatabase.execSQL(query, new Object[]{text});

        return true;


    }

    /**
     * Returns every User row, of any type.
     */
    public Cursor getAllClinet()
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName ;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }

    public void deleteHelper(String quantity, String item, String rate)
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // rate is shown with the currency symbol and a space in front of the value
        String cu= Global.currency;
        int length = cu.length();
        // With currency "$", a rate of "$ 150" gives substring(2), which is "150". A rate
        // shorter than the symbol plus the space throws StringIndexOutOfBoundsException.
        String s1 = rate.substring(length+1);
        // Removes every scratch line matching all three values, so identical duplicate lines go
        // together. Rate is compared as the trimmed bare number.
        String query = "delete  from " + invoicehelper+ " where Quantity = ? and Item = ? and Rate = ?";
        Log.e("kkkkkk",query);
        sqLiteDatabase.execSQL(query, new Object[]{quantity, item, s1.trim()});

    }

    /**
     * Returns all rows of the profile table.
     */
    public  Cursor getCompanyData()
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName4 ;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }

    /**
     * Returns true when an invoice with this number exists, for example before invoiceadd reuses a
     * number.
     */
    public boolean checkID(int in) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "  SELECT InvoiceNumber FROM "+Invoice+" WHERE InvoiceNumber ="+in;
        Log.e("INVOICECHECK",query);
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        if(count>0)
        {
            return  true;
        }
        else
        {
            return false;
        }
    }

    public void deleteHelperwithtable(String quantity, String item, String rate,String invoice) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // rate is shown with the currency symbol and a space in front of the value
        String cu= Global.currency;
        int length = cu.length();
        // With currency "$", "$ 50" becomes "50", because the symbol length plus one skips the
        // symbol and the space. A rate shorter than that throws
        // StringIndexOutOfBoundsException.
        String s1 = rate.substring(length+1);
        String query = "delete  from " + invoicehelper+ " where Quantity = ? and Item = ? and Rate = ?";
        sqLiteDatabase.execSQL(query, new Object[]{quantity, item, s1.trim()});

        // Removes the line from the saved copy of this invoice too. The total is adjusted only
        // when REALTABLE actually lost a row; when several identical rows are deleted at once,
        // rate times quantity is still subtracted a single time.
        int delete = sqLiteDatabase.delete(REALTABLE, "Quantity=? and Item=? and Rate=? and InvoiceID=?", new String[]{quantity,item,s1.trim(),invoice});
        if(delete>0)
        {
            String sq="select * from "+Invoice+" where InvoiceNumber = ?";

        Cursor cursor=sqLiteDatabase.rawQuery(sq,new String[]{invoice});
            if(cursor.moveToNext())
            {
                Log.e("hhhjjjjj","aa gya");
                // Column 5 is totalamount; a null or non-numeric value throws from
                // Float.parseFloat.
                String a=cursor.getString(5);
                float f=Float.parseFloat(a);
                float rateValue=Float.parseFloat(s1);

                float q=Float.parseFloat(quantity);
                // Worked example: a totalamount of "500", a rate of "$ 50" and a quantity of
                // "2" give 500 - 100. The value stored is "400.0", since String.valueOf(float)
                // always adds a decimal part.
                float lineAmount=rateValue*q;
                f=f-lineAmount;

                String sql1="update "+Invoice+" set totalamount = ? where  InvoiceNumber = ?";
                sqLiteDatabase.execSQL(sql1, new Object[]{String.valueOf(f), invoice});
            }


        }
    Log.e("jjjjjjjjjj",delete+"");

    }

    public void deletefromreal(String quantity, String item, String rate,String invoice)
    {

    }

    /**
     * This gives the payment state of one invoice. "Unpaid" means paidamount is 0, empty or
     * "null", "Paid" means it equals totalprice, "Partial" means any other paid amount, and "prob"
     * means no invoice was found.
     */
    public String checkDue(String invoice)
    {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // the invoice number may be given as "#<number>"
        String[] values=null;
        if(invoice.contains("#"))
        {
            values=invoice.split("#");
        }
        else
        {
            values=new String[]{"", invoice};
        }
        // values[1] is the bare number in both cases: "#12".split("#") gives "" and "12", and "12"
        // alone is wrapped to match.
        String sq="select * from "+Invoice+" where InvoiceNumber = ?";
        Cursor cursor=sqLiteDatabase.rawQuery(sq,new String[]{values[1]});
        String return1="";
        if(cursor.moveToNext())
        {
            // Column 7 is totalprice; a null value becomes the text "null" through the string
            // concatenation and fails to parse.
            float s=Float.parseFloat(""+cursor.getString(7));

            float b=0;
            // Column 6 is paidamount, and null, empty and the literal text "null" all count as
            // nothing paid.
            if(!(cursor.getString(6)==null||cursor.getString(6).equals("")||cursor.getString(6).equals("null")))
            {
                b=Float.parseFloat(cursor.getString(6));
            }
            // c is the amount still owed. For example, totalprice 500 with 200 paid gives c = 300
            // and "Partial"; 600 paid also gives "Partial", since c = -100 differs from s.
            float c=s-b;
            if(b==0)
            {
                return1="Unpaid";
            }
           else if(b==s)
            {
                return1="Paid";
            }
           else if(c>s||c<s)
            {
                return1="Partial";
            }
           else
            {
                return1="prob";
            }
        }
        else
        {
            return1="prob";
        }
        cursor.close();
        return return1;

    }
    /**
     * Returns true when the password table already has a row for this phone number.
     */
    public boolean checkPhone(String s)
    {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String  sql = "Select * from "+TableName3+" where phone = ?";
        Cursor c = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(s)});
       boolean found = c.moveToNext();
       c.close();
       if( found == true)
       {
           return true;
       }
      else
        return false;
    }

    /**
     * Sets a new password on every row with this phone number; a phone with no row changes
     * nothing.
     */
    public void updatePassword(String phone, String password) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String sql="Update "+TableName3+" set password=? where phone=?";
        sqLiteDatabase.execSQL(sql, new Object[]{password, phone});
    }

    /**
     * Returns all catalogue items.
     */
    public Cursor getItemData()
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + ItemData ;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }
    /**
     * Adds a catalogue item unless the same item and amount pair exists, and returns "0" for that
     * duplicate, "1" after an insert, "-1" when the insert fails. The same item name with a
     * different amount is accepted.
     */
    public String addItemData(String item, String amount)
    {
        String message="";
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String  sql = "Select * from "+ItemData+" where item = ? AND amount = ?";
        Cursor c = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(item), String.valueOf(amount)});
     if(!(c.moveToNext()))
        {
            ContentValues contentValues=new ContentValues();
            contentValues.put("item",item);
            contentValues.put("amount",amount);
            long l = getWritableDatabase().insert(ItemData, null, contentValues);
            if (l == -1) {
                message ="-1";

            } else {
                message ="1";
            }
        }
        else
        {
        message="0";
        }

     return message;

    }
    /**
     * Deletes the item with this Id and returns true only when a row was removed.
     */
    public boolean deletItemData(String id)
    {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        int delete = sqLiteDatabase.delete(ItemData, "Id=?", new String[]{id});
        if(delete>0)
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Returns the catalogue item with this Id, with the integer written into the SQL text.
     */
    public Cursor getItemDatabaseid(int k)
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + ItemData + " where Id="+k;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }
    /**
     * Adds a tax rate unless the same name and percentage pair exists, and returns the same "0",
     * "1" and "-1" codes as addItemData.
     */
    public String addTaxData(String taxName, String percentage)
    {
        String message="";
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String  sql = "Select * from "+TAXADD+ " where taxname = ? AND percentage = ?";
        Cursor c = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(taxName), String.valueOf(percentage)});
        if(!(c.moveToNext()))
        {
            ContentValues contentValues=new ContentValues();
            contentValues.put("taxname",taxName);
            contentValues.put("percentage",percentage);
            long l = sqLiteDatabase.insert(TAXADD, null, contentValues);
            if (l == -1) {
                message ="-1";

            } else {
                message ="1";
            }
        }
        else
        {
            message="0";
        }

        return message;
    }
    /**
     * Returns all saved tax rates.
     */
    public Cursor getTaxData(){

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TAXADD;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }

    /**
     * Deletes the tax rate with this Id and returns true only when a row was removed.
     */
    public boolean deleteTaxData(String id)
    {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        int delete = sqLiteDatabase.delete(TAXADD, "Id=?", new String[]{id});
        if(delete>0)
        {
            return true;
        }
        else
            return false;
    }
    /**
     * Returns the tax rate with this Id, with the integer written into the SQL text.
     */
    public Cursor getTaxDatabaseID(int k)
    {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TAXADD + " where Id="+k;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }

    /**
     * Removes every saved line item of one invoice and returns false when it had none.
     */
    public boolean deleteRealtabledata(String invoiceId)
    {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        int delete = sqLiteDatabase.delete(REALTABLE, "InvoiceID=?", new String[]{invoiceId});
        if(delete>0)
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Returns the projects whose status equals the given text exactly.
     */
    public Cursor getProjectDatabaseonstatus(String status){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from " + TableName1 + " where status=?";
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(status)});
        return cursor;

    }

    /**
     * Renames tax row update unless another row already has this name and percentage. Id != ?
     * leaves the row itself out of the check, so saving row 2 unchanged succeeds, while giving row
     * 2 the values row 4 already holds returns false and changes nothing.
     */
    public boolean updateTaxdata(String update, String taxname, String taxpercentage) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String  sql = "Select * from "+TAXADD+ " where taxname = ? AND percentage = ? AND Id != ?";
        Cursor c = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(taxname), String.valueOf(taxpercentage), update});
       boolean f= false;
        if(!(c.moveToNext()))
        {
            String sql1="Update "+TAXADD+" set taxname=? , percentage=?  where Id=?";
            sqLiteDatabase.execSQL(sql1, new Object[]{taxname, taxpercentage, update});
            f = true;
        }
        else
        {
            f = false;
        }
        return f;

    }

    /**
     * Same rule as updateTaxdata for catalogue items. The duplicate check compares the trimmed
     * item and amount, while the update stores them as given.
     */
    public boolean updateItemdata(String update, String item, String amount) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String  sql = "Select * from "+ItemData+ " where item = ? AND amount = ? AND Id != ?";
        Log.e("Query",sql);
        boolean f= false;
        Cursor c = sqLiteDatabase.rawQuery(sql, new String[]{item.trim(), amount.trim(), update});
        if(!(c.moveToNext()))
        {
            String sql1="Update "+ItemData+" set item=? , amount=?  where Id=?";
            sqLiteDatabase.execSQL(sql1, new Object[]{item, amount, update});
            f = true;
        }
        else
        {
            f = false;
        }
        return f;

    }

    /**
     * Removes every payment of one invoice and returns false when it had none.
     */
    public boolean deletepaymentdata(String invoiceId)
    {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        int delete = sqLiteDatabase.delete(Payment, "InvoiceID=?", new String[]{invoiceId});
        if(delete>0)
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Returns the Invoice row for one invoice number, as getALLInvoiceItem(String) does.
     */
    public Cursor getALLInvoiceItem1(String invocieID) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String selectQuery = "SELECT  * FROM "+ Invoice +" WHERE InvoiceNumber = ?";
        Log.e("valuesssssssssssss",selectQuery);
        Cursor k = sqLiteDatabase.rawQuery(selectQuery, new String[]{invocieID});
        return  k;

    }
    /**
     * Returns balance (column 8) of the invoice as text, or "0" when no invoice has that number.
     */
    public String getALLInvoiceItem2(String invocieID) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String selectQuery = "SELECT  * FROM "+ Invoice +" WHERE InvoiceNumber = ?";
        Log.e("bhai kuch to baat he",selectQuery);
        Cursor k = sqLiteDatabase.rawQuery(selectQuery, new String[]{invocieID});
        String val="0";
        if(k.moveToNext())
        {
            val=k.getString(8);
        }

        return  val;
    }

    /**
     * Deletes every project whose userID equals text, so all projects assigned to that user go at
     * once.
     */
    public void deleteProjectbasedonpro(String text) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query = "delete  from " + TableName1 + " where userID=?";

        sqLiteDatabase.execSQL(query, new Object[]{text});
    }
}
