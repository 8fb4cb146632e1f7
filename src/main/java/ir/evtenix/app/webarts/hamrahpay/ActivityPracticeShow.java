/*
 * Shows one practice's question and answer in two WebViews, each with its own text and image zoom,
 * plus the practice number, page and type. onCreate opens the database and has loadPractice fill
 * HamrahPayApp's question, answer and metadata fields. loadContent then renders both pages with a
 * 13px, full-width head and fills the labels. Each zoom button changes the sizes for one side,
 * rebuilds the shared htmlHead and reloads only that side. Text direction comes from
 * HamrahPayApp.leftToRight and is kept in static fields that every head uses.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import net.sqlcipher.database.SQLiteDatabase;

public class ActivityPracticeShow extends BaseActivity
{

    BookDatabase database = null;

    private TextView titleView;
    TextView practiceNumberView,pageNumberView,typeView;
    WebView answerView,questionView;
    /**
     * Question and answer sizes are tracked separately; both start at 100% and 13px, matching the
     * head that loadContent builds.
     */
    int questionImageWidth = 100,answerImageWidth = 100, questionFontSize = 13,answerFontSize = 13;
    /**
     * htmlHead is shared by both views and holds whichever side's sizes were set last.
     */
    String htmlHead,htmlFooter = "</body></html>";

    /**
     * Static and set from the extras, while loadPractice reads its id from the intent directly and
     * gets 0 if it is absent.
     */
    private static int practiceId;

    public static String textDirection = "rtl";
    public static String textAlign = "right";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rbt_activity_practice_show);
        // Keeps the screen on while this activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            if (extras.containsKey("ID_PRACTICE"))
                practiceId = extras.getInt("ID_PRACTICE");

        }
        else
            ToastUtils.showToast(getApplicationContext(),"خطا در ورود؛ لطفا دوباره تلاش کنید");
        practiceNumberView = (TextView) this.findViewById(R.id.txtPracticeNumberShow);
        pageNumberView = (TextView) this.findViewById(R.id.txtPageNumberShow);
        typeView = (TextView) this.findViewById(R.id.txtTypePractice);

        practiceNumberView.setTypeface(HamrahPayApp.defaultFont);
        pageNumberView.setTypeface(HamrahPayApp.defaultFont);
        typeView.setTypeface(HamrahPayApp.defaultFont);

        // loadLibs has to run before the SQLCipher database is opened.
        SQLiteDatabase.loadLibs(getApplicationContext());
        database = new BookDatabase(this);
        openDatabase(HamrahPayApp.databaseName);

        // loadContent reads HamrahPayApp.questionHtml, answerHtml, practiceNumber, practicePage and
        // practiceTypeId, so this call must stay before it.
        database.loadPractice(getIntent().getIntExtra("ID_PRACTICE", 0));

        answerView = (WebView) findViewById(R.id.webAnswer);
        questionView = (WebView) findViewById(R.id.webQuestion);

        // Direction and alignment are static and recomputed on every create. Every page header
        // built here uses them; leftToRight selects left-to-right.
        if(HamrahPayApp.leftToRight){
            textDirection = "ltr";
            textAlign = "left";
        }else{
            textDirection = "rtl";
            textAlign = "right";
        }

        // Scrollbars are drawn over the content and stay visible instead of fading.
        this.questionView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.questionView.setScrollbarFadingEnabled(false);

        this.answerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.answerView.setScrollbarFadingEnabled(false);

        // Built-in zoom is off, so text size changes only through the buttons below.
        this.answerView.getSettings().setBuiltInZoomControls(false);
        this.questionView.getSettings().setBuiltInZoomControls(false);

        loadContent();

        ((TextView) this.findViewById(R.id.txtanswer)).setTypeface(HamrahPayApp.defaultFont);
        ((TextView) this.findViewById(R.id.txtquestion)).setTypeface(HamrahPayApp.defaultFont);
        titleView = (TextView) findViewById(R.id.txtAppTitle);
        titleView.setTypeface(HamrahPayApp.defaultFont);
        titleView.setText(HamrahPayApp.chapterName);

        ((ImageView) this.findViewById(R.id.imgMenuBack)).setOnClickListener(new PracticeShowFinishClickListener(this));

        ((TextView) this.findViewById(R.id.txtMenuTitle)).setTypeface(HamrahPayApp.defaultFont);
        TextView mshop = ((TextView) this.findViewById(R.id.txtMshop));
        TextView mInfo = ((TextView) this.findViewById(R.id.txtMinfo));
        TextView msite = ((TextView) this.findViewById(R.id.txtMsite));
        TextView mus = ((TextView) this.findViewById(R.id.txtMus));
        TextView mshare = ((TextView) this.findViewById(R.id.txtMshare));
        TextView mstar =((TextView) this.findViewById(R.id.txtMstar));
        TextView moffline = ((TextView) this.findViewById(R.id.txtMoffline));
        TextView mgift =((TextView) this.findViewById(R.id.txtMgift));
        TextView mpackage = ((TextView) this.findViewById(R.id.txtMpackage));
        mshop.setTypeface(HamrahPayApp.defaultFont);
        mInfo.setTypeface(HamrahPayApp.defaultFont);
        msite.setTypeface(HamrahPayApp.defaultFont);
        mus.setTypeface(HamrahPayApp.defaultFont);
        mshare.setTypeface(HamrahPayApp.defaultFont);
        mstar.setTypeface(HamrahPayApp.defaultFont);
        moffline.setTypeface(HamrahPayApp.defaultFont);
        mgift.setTypeface(HamrahPayApp.defaultFont);
        mpackage.setTypeface(HamrahPayApp.defaultFont);

        DrawerLayout drawerLayout = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        ImageView sideMenuToggle = ((ImageView)this.findViewById(R.id.imgSideMenu));
        sideMenuToggle.setOnClickListener(new PracticeShowDrawerClickListener(this,drawerLayout));

    }

    /**
     * Shrinks the question by 30% image width and 1px font, never below 100% and 13px; from 160/15
     * it goes to 130/14, and at 100/13 the page is just redrawn.
     */
    public void btnMidQ(View view) {

        if (questionImageWidth > 100)
            questionImageWidth -= 30;
        if (questionFontSize > 13)
            questionFontSize--;

        // Rebuilt from the question sizes before loadQuestion, which uses whatever htmlHead holds
        // at that moment.
        htmlHead = "<html><head><meta charset=\"utf-8\" />" +
                "<style>" +"body{text-align:"+ textAlign +";font-size: " + questionFontSize + "px} " + " img{width: " + questionImageWidth + "%} "+"</style></head>" + "<body dir='"+textDirection+"'>";
        loadQuestion();
    }

    public void btnBigQ(View view) {

        // There is no upper bound; three presses from the start give 190% and 16px.
        questionImageWidth += 30;
        questionFontSize++;

        htmlHead = "<html><head><meta charset=\"utf-8\" />" +
                "<style>" + "body{text-align:"+ textAlign +";font-size: " + questionFontSize + "px}" + " img{width: " + questionImageWidth + "%}" + "</style></head>" + "<body dir='"+textDirection+"'>";
        loadQuestion();
    }

    /**
     * The question body comes from HamrahPayApp.questionHtml; the answer body comes from
     * answerHtml.
     */
    public void loadQuestion() {

        // With a null base URL the page gets about:blank as its base.
        questionView.loadDataWithBaseURL(null, new StringBuilder(htmlHead).append(HamrahPayApp.questionHtml).append(htmlFooter).toString(), "text/html", "utf-8", null);
    }

    /**
     * Uses the same steps and floors as btnMidQ, applied to the answer sizes.
     */
    public void btnMidA(View view) {

        if (answerImageWidth > 100)
            answerImageWidth -= 30;
        if (answerFontSize > 13)
            answerFontSize--;

        // Rebuilding htmlHead here overwrites any question sizes in it; the question view is not
        // reloaded and keeps what it already shows.
        htmlHead = "<html><head><meta charset=\"utf-8\" />" +
                "<style>" + "body{text-align:"+ textAlign +";" + "font-size: " + answerFontSize + "px} " + " img{width:" + answerImageWidth + "%} "+"</style></head>" + "<body dir='"+textDirection+"'>";
        loadAnswer();
    }

    public void btnBigA(View view) {

        // Grows the answer only; the question view keeps its current size.
        answerImageWidth += 30;
        answerFontSize++;

        htmlHead = "<html><head><meta charset=\"utf-8\" />" + "<style>"
                + "body{text-align:"+ textAlign +";font-size: " + answerFontSize + "px}"
                + " img{width:" + answerImageWidth + "%}" +
                "</style></head>" + "<body dir='"+textDirection+"'>";
        loadAnswer();
    }

    public void loadAnswer()
    {
        // Uses htmlHead as last built, so callers set it for the answer first.
        answerView.loadDataWithBaseURL(null, new StringBuilder(htmlHead).append(HamrahPayApp.answerHtml).append(htmlFooter).toString(), "text/html", "utf-8", null);
    }

    private void loadContent()
    {
        // The fixed 13px and 100% match the field defaults, so the first zoom press continues from
        // the same sizes.
        htmlHead = "<html><head><meta charset=\"utf-8\" />" + "<style>"
                + "body{text-align:"+ textAlign +";font-size:13px} "
                +" img{width:100%}"+
                "</style></head>" + "<body dir='"+textDirection+"'>";

        // At load time both views share this one head.
        answerView.loadDataWithBaseURL(null, new StringBuilder(this.htmlHead).append(HamrahPayApp.answerHtml).append(htmlFooter).toString(), "text/html", "utf-8", null);
        questionView.loadDataWithBaseURL(null, new StringBuilder(this.htmlHead).append(HamrahPayApp.questionHtml).append(htmlFooter).toString(), "text/html", "utf-8", null);

        // A practice number of zero hides the view, but its text is still set below.
        if (HamrahPayApp.practiceNumber == 0)
            practiceNumberView.setVisibility(View.GONE);
        else
            practiceNumberView.setVisibility(View.VISIBLE);

        // The labels are built from the fields that loadPractice filled.
        practiceNumberView.setText(" شماره تمرین : "+HamrahPayApp.practiceNumber);
        pageNumberView.setText(" شماره صفحه : "+HamrahPayApp.practicePage);

        // The type id is turned into a name by a second query on the same database.
        typeView.setText(new StringBuilder().append(database.getTypePracticeName(HamrahPayApp.practiceTypeId)).toString());

        practiceNumberView.setTypeface(HamrahPayApp.defaultFont);
        pageNumberView.setTypeface(HamrahPayApp.defaultFont);
        typeView.setTypeface(HamrahPayApp.defaultFont);

    }

    public void openDatabase(String name)
    {
        // Replaces the field with a new instance; a SQLException from opening is rethrown
        // unchanged, which ends onCreate.
        database = new BookDatabase(this);
        try
        {
            database.openDatabase(name);
        }
        catch (SQLException e)
        {
            throw e;
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Closes the instance that openDatabase opened.
        database.close();
    }

}
