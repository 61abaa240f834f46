/*
 * Builds the rows of a navigation drawer list from MenuModel entries and routes each tap by the
 * entry's integer type. Depending on the type, a tap sends feedback, shares the app, opens the
 * store page, opens another screen or shows a dialog, then closes the drawer. The constructor also
 * prepares a DevicePolicyManager and the ScreenOffAdminReceiver component. Only the type 9 entry
 * uses them, to drop device-admin rights and reset the stored lock value before the uninstall
 * dialog appears.
 */
package com.welvovio.cctvcamera._adapter;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._activity.CustomDialogBox;
import com.welvovio.cctvcamera._activity.MoreAppsActivity;
import com.welvovio.cctvcamera._activity.SettingActivity;
import com.welvovio.cctvcamera._models.MenuModel;
import com.welvovio.cctvcamera._receiver.ScreenOffAdminReceiver;
import com.welvovio.cctvcamera._utils.MySharedPreff;
import com.welvovio.cctvcamera._utils.Utility;

import java.util.ArrayList;

public class DrawerItemAdapter extends ArrayAdapter<MenuModel> {

    Context mContext;
    ArrayList<MenuModel> menuModelArrayList;
    private DrawerLayout drawerLayout;
    /**
     * Both are built once in the constructor and read only in the type 9 branch; mAdminName names
     * ScreenOffAdminReceiver as the admin component to test and remove.
     */
    private DevicePolicyManager mDPM;
    private ComponentName mAdminName;

    public DrawerItemAdapter(Context mContext, ArrayList<MenuModel> menuModelArrayList, DrawerLayout drawerLayout) {
        // The same list is handed to ArrayAdapter, so the count it reports and this adapter's
        // lookups by position read identical data.
        super(mContext, 0, menuModelArrayList);

        this.mContext = mContext;
        this.menuModelArrayList = menuModelArrayList;
        this.drawerLayout = drawerLayout;

        mDPM = (DevicePolicyManager) mContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
        mAdminName = new ComponentName(mContext, ScreenOffAdminReceiver.class);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        MenuModel menuModel = menuModelArrayList.get(position);

        // Inflated against parent with attachToRoot false so the ListView attaches the row itself;
        // a new row is built on each call.
        View listItemView = LayoutInflater.from(mContext).inflate(R.layout.menu_item, parent, false);
        TextView tvMenuName = listItemView.findViewById(R.id.tvMenuName);
        LinearLayout drawerRootView = listItemView.findViewById(R.id.drawerItemRoot);
        Utility.setFontStyle(mContext, drawerRootView);

        drawerRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types outside 2 to 9 match no case and go straight to closing the drawer below.
                switch (menuModel.getType()) {

                    case 2:
                        Utility.setFeedback(mContext);
                        break;

                    case 3:
                        Utility.shareApp(mContext);
                        break;

                    case 4:
                        Utility.launchMarket(mContext, mContext.getPackageName());
                        break;

                    case 5:
                        mContext.startActivity(new Intent(mContext, MoreAppsActivity.class));
                        break;

                    case 6:
                        Utility.showStorageOptionDialog(mContext);
                        break;

                    case 7:
                        Utility.showProAppDialog(mContext);
                        break;

                    case 8:
                        mContext.startActivity(new Intent(mContext, SettingActivity.class));
                        break;

                    case 9:
                        // The dialog is shown first so it stays on screen while the admin is
                        // released; the delayed task below dismisses it.
                        Dialog dialog = CustomDialogBox.createDialog(mContext);
                        dialog.show();

                        // Device admin has to be released before the app can be uninstalled
                        if (mDPM.isAdminActive(mAdminName)) {
                            mDPM.removeActiveAdmin(mAdminName);
                            // The saved lock value is reset to 0 only when an active admin was
                            // actually removed.
                            new MySharedPreff(mContext).setLock(0);
                        }

                        // Handler() binds to the looper of the thread running onClick, the main
                        // thread here, so after 1500 ms the dismissal and the uninstall prompt
                        // both run on the UI thread.
                        new Handler().postDelayed(() -> {
                            dialog.dismiss();
                            Utility.showUninstallDialog(mContext);
                        }, 1500);

                        break;
                }

                // Runs for every tap, including types that no case handles.
                drawerLayout.closeDrawers();
            }
        });

        tvMenuName.setText(menuModel.getName());

        ImageView ivMenuIcon = listItemView.findViewById(R.id.ivMenuIcon);
        ivMenuIcon.setImageResource(menuModel.getIcon());

        return listItemView;
    }

}
