/*
 * Shows one book or package for sale, with its title, description and image, and buttons to buy
 * online, buy offline, download and open purchase help. onCreate takes a list position and a type
 * from the intent and picks the Product from HamrahPayApp.bookItems or packageItems. It then
 * copies the product's fields into static fields. Depending on storage, connection and free space,
 * the image comes from a cached file, from the network, or from a bundled drawable. The pay code
 * kept in the static payCode is passed on to the offline purchase screen.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import junit.framework.Assert;

import net.sqlcipher.database.SQLiteDatabase;

public class ActivityProShow extends BaseActivity
{
	BookDatabase database = null;

    DownloadManager downloadManager;
    long downloadId;

	private ImageView productImageView;
	private Bitmap productBitmap;
	private TextView titleView;

	private static String imageUrl;
	/**
	 * Static, so these keep the last product shown; helpBuy's text reads productTitle even when no
	 * extras arrived.
	 */
	static String imageName,productTitle;

	static int productPages;
	static int productPrice;

	/**
	 * Public static; btnBuyOffline sends it to ActivitySentBill.
	 */
	public static String payCode;



    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.rbt_activity_proshow);

        // total size of external storage in MB
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The casts to long come before the multiplication so a large card does not overflow int;
        // 4096-byte blocks times 2,621,440 blocks is 10,737,418,240 bytes, or 10240 MB.
        long space = (long) stat.getBlockSize() * (long) stat.getBlockCount() / 1048576;

        final TextView productName = (TextView) this.findViewById(R.id.txtNameProductPShow);
        productName.setTypeface(HamrahPayApp.defaultFont);

        final TextView productDesc = (TextView) this.findViewById(R.id.txtpShow);
        productDesc.setTypeface(HamrahPayApp.defaultFont);

        final Button buyProduct = (Button) findViewById(R.id.btnBuyProduct);
        final Button dwn = (Button) findViewById(R.id.btnDownload);
        final Button buyOffline = (Button) findViewById(R.id.btnBuyOffline);
        final Button helpBuy = (Button) findViewById(R.id.btnHelpBuy);

        buyProduct.setTypeface(HamrahPayApp.defaultFont);
        dwn.setTypeface(HamrahPayApp.defaultFont);
        buyOffline.setTypeface(HamrahPayApp.defaultFont);
        helpBuy.setTypeface(HamrahPayApp.defaultFont);

		SQLiteDatabase.loadLibs(getApplicationContext());
		database = new BookDatabase(this);
		this.openDatabase("AllDB");

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			int positionInput = extras.getInt("POSITION_INPUT");
			int typeInput = extras.getInt("TYPE_INPUT");
			Product item = null;
			// Type 0 reads from bookItems and type 1 from packageItems, both at POSITION_INPUT; a
			// missing key gives 0 for either value.
			switch (typeInput)
			{
				case 0:
					item = (Product) HamrahPayApp.bookItems.get(positionInput);
					break;
				case 1:
					item = (Product) HamrahPayApp.packageItems.get(positionInput);
					break;
			}

            productName.setText(item.title);
			// The literal text line space in a description becomes a line break.
			productDesc.setText(item.description.replace("line space","\n"));

			payCode = item.payCode;
            imageName = item.imageName;
            productPages = item.pages;
            productTitle = item.title;
            productPrice = item.price;

            productImageView = (ImageView) this.findViewById(R.id.imgProductShow);
            // The network and drawable paths run only when external storage is available;
            // otherwise a toast is shown and the image view is left as it is.
            if(HamrahPayApp.isExternalStorageAvailable(true))
            {
                if(NetworkChecker.isOnline(getApplicationContext())){
                // When online, the image is loaded only if total space is more than 10 MB; at 10
                // MB or less nothing is loaded.
                if(space > 10){
                    imageUrl = HamrahPayApp.ftpPath+ "image/" +imageName+ ".png";
                    File path = getExternalFilesDir("image");
                    File file = new File(path, imageName + ".png");
                    // A file already in the app's image folder is decoded and shown without any
                    // network use.
                    if(file.exists()){
                        productBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        productImageView.setImageBitmap(productBitmap);
                    }else{
                        // Otherwise the view is filled from the URL, and the URL is also passed to
                        // FileDownloader together with the same file path that the exists() check
                        // looks for.
                        new ImageLoadTask(this, productImageView).execute(imageUrl);
                        FileDownloader.downloadFile(imageUrl, file, null);
                    }

                 }
                }
                else{
                    // Offline, a drawable whose name equals imageName is used; getDrawableId
                    // returns 0 when there is none, and the view is then left unchanged.
                    int resId = getDrawableId(HamrahPayApp.appContext, imageName);
                    if(resId != 0)
                     productImageView.setImageResource(resId);
                }

            }
            else
            {
                ToastUtils.showToast(HamrahPayApp.currentActivity,"حافظه مجازی در دسترس نیست");
            }
            productImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		else
		{
            ToastUtils.showToast(HamrahPayApp.appContext,"ورود اشتباه مجدد امتحان کنید");
		}

        // The download listener receives the space in MB measured above.
        dwn.setOnClickListener(new ProShowPurchaseClickListener(this,space));

        buyProduct.setOnClickListener(new PayClickListener(this));

        this.titleView = (TextView) this.findViewById(R.id.txtAppTitle);
        this.titleView.setTypeface(HamrahPayApp.defaultFont);
        helpBuy.setText("راهنمای خرید آنلاین "+productTitle);

        ((ImageView) this.findViewById(R.id.imgMenuBack)).setOnClickListener(new CloseClickListener(this));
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
        sideMenuToggle.setOnClickListener(new DrawerToggleListener(this,drawerLayout));

    }

	public void btnBuyOffline(View view)
	{
        Intent offlineIntent = new Intent(this,ActivitySentBill.class);
        offlineIntent.putExtra("PAYCODEDATABASE_INPUT", payCode);
        startActivity(offlineIntent);
	}

    /**
     * Throws from junit's Assert when context or name is null; otherwise looks the name up among
     * the app's drawables and returns 0 if it is not found.
     */
    public static int getDrawableId(Context context, String name)
    {
        Assert.assertNotNull(context);
        Assert.assertNotNull(name);
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }


	public void openDatabase(String name)
	{
		// Replaces the field with a new instance; a SQLException from opening is rethrown
		// unchanged.
		this.database = new BookDatabase(this);
		try
		{
			this.database.openDatabase(name);
		}
		catch (SQLException e)
		{
			throw e;
		}

	}

	public void btnHelpBuy(View view)
	{
        // Opens the purchase help page in a browser only when online; otherwise it shows a dialog
        // on the current activity.
        if(NetworkChecker.isOnline(getBaseContext()))
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://shop.example/?p=63"));
            startActivity(browserIntent);
        }
        else
        {
            new MessageDialog(HamrahPayApp.currentActivity,"از صحت اتصال به اینترنت اطمینان حاصل بفرمایید").show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance that openDatabase opened.
        database.close();
    }
}
