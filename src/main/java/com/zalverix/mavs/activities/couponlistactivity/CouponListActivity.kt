/*
 * Lists the coupons cached in SSOPreference and, when one is tapped, posts an activity-log record
 * for it to a URL obtained through GlobalRemoteConfig. A tap enters through onAdapterClicked;
 * coupons that need location go through a permission chain (fine, then coarse) into
 * initGetLatLongService. That method either reuses cached coordinates, logs without them when GPS
 * is off, or starts the MavsFusedLocation service and waits for a "locationReceiver" local
 * broadcast. The asynchronous steps share selectedItemPosition, the cached coordinates and
 * isServiceRequestInProgress. The network callbacks hide the loader and clear the in-progress
 * flag.
 */
package com.zalverix.mavs.activities.couponlistactivity

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.NetworkUtility
import com.zalverix.mavs.activities.couponlistactivity.interfaces.IAdapterConnector
import com.zalverix.mavs.activities.couponlistactivity.listeners.MavsFusedLocation
import com.zalverix.mavs.activities.homeactivity.models.couponmodel.CouponData
import com.zalverix.mavs.interfaces.IServiceResponse
import com.zalverix.mavs.loading.LoadingAnimation
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import com.zalverix.mavs.retrofit.RequestMethods

import org.json.JSONException
import org.json.JSONObject

class CouponListActivity : AppCompatActivity(), IAdapterConnector, IServiceResponse, View.OnClickListener {

    var rvCoupons: RecyclerView? = null
    var couponList: ArrayList<CouponData>? = null
    var couponAdapter: CouponAdapter? = null
    /**
     * Set true at the start of every log call and cleared by either network callback; the location
     * receiver checks it so a fix arriving mid-request doesn't send a second log.
     */
    var isServiceRequestInProgress = false
    /**
     * Coordinates arrive as strings from the broadcast's "lat" and "lng" extras and stay cached,
     * so later taps skip the location service.
     */
    var userCurrentLat:String? = null
    var userCurrentLng:String? = null
    var isLocationUpdateSend = false
    /**
     * Kept because the permission and location results arrive later, and those callbacks need to
     * know which coupon was tapped.
     */
    var selectedItemPosition : Int? = null
    /**
     * The two request codes let onRequestPermissionsResult tell the fine-location answer from the
     * coarse one.
     */
    val ACCESS_PREMISSION_CODE = 1998
    val COARSE_PERMISSION_CODE = 1999
    private var mLocationManager: LocationManager? = null
    var mMessageReceiver : BroadcastReceiver? = null
    var loadingAnimation : LoadingAnimation? = null
    var COUPON_LOG_CALLBACK : String = "COUPON_LOG_CALLBACK"
    private val COUPON_SERVICE_RESPONSE = "COUPON_SERVICE_RESPONSE"
    private lateinit var getCouponURL : String
    var activityLogURL : String? = null
    private var tvNoCouponsAvailable : TextView? = null

    var tvClose : TextView? = null

    /**
     * init must run before getIntentData, which restyles tvClose, and generateDataSet must run
     * before fillRecyclerView reads couponList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_list)
        init()
        getIntentData()
        mLocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        generateDataSet()
        fillRecyclerView()
    }

    private fun getIntentData() {
        if (intent != null) {
            if (intent.extras != null) {
                if (intent.getStringExtra("route") != null) {
                    // A case-insensitive "PROFILE" route turns the close label into a back label
                    // with a left chevron; padding is in pixels.
                    if (intent.getStringExtra("route").equals("PROFILE", true)) {
                        tvClose?.text = "BACK"
                        tvClose?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chevron_left, 0, 0, 0);
                        tvClose?.compoundDrawablePadding = 16
                    }
                }
            }
        }
    }

    private fun generateDataSet() {
        couponList = SSOPreference.getInstance().couponDataList
    }

    private fun init() {
        rvCoupons = findViewById(R.id.rvCoupons)
        tvClose = findViewById(R.id.tvClose)
        tvNoCouponsAvailable = findViewById(R.id.tvNoCouponsAvailable)
        // The loading fragment is looked up through the framework fragment manager and stays
        // hidden until a coupon is tapped.
        loadingAnimation = fragmentManager.findFragmentById(R.id.couponLoadingAnimation) as LoadingAnimation?
        loadingAnimation?.setVisibility(View.GONE)
        tvClose?.setOnClickListener(this)
    }

    private fun fillRecyclerView() {
        // A null or empty list shows the "no coupons" text instead of attaching an adapter.
        if (couponList != null && couponList?.size != 0) {
            couponAdapter = CouponAdapter(this, this)
            couponAdapter?.setData(couponList!!)
            rvCoupons?.layoutManager = LinearLayoutManager(this)
            rvCoupons?.adapter = couponAdapter
        } else {
            tvNoCouponsAvailable?.setVisibility(View.VISIBLE)
        }

    }

    /**
     * The adapter reports whether the tapped coupon wants location; if not, the log is sent at
     * once without coordinates.
     */
    override fun onAdapterClicked(isLocationEnabled: Boolean, adapterPosition: Int) {
        this.selectedItemPosition = adapterPosition
        loadingAnimation?.setVisibility(View.VISIBLE)
            if (isLocationEnabled) {
                checkPermissions()
            }
            else {
                //no need to enable location so call coupon log service
                callCouponLogService(adapterPosition)
            }
    }

    /**
     * Below API 23 location permission is granted at install, so the flow continues directly;
     * otherwise it pauses until onRequestPermissionsResult unless the permission is already held.
     */
    private fun checkPermissions() {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getPermissions(Manifest.permission.ACCESS_FINE_LOCATION, ACCESS_PREMISSION_CODE)) {
                    initGetLatLongService()
                }
            } else {
                initGetLatLongService()
            }
    }

    fun initGetLatLongService() {
        // Once a longitude has been cached, the log is sent straight away with the stored
        // coordinates.
        if (userCurrentLng != null && !userCurrentLng!!.isNullOrBlank()) {
            callCouponLogService(selectedItemPosition!!)
        } else {
            // check for location enabled or not
            if (!mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // With GPS off, the dialog is shown but the log is still sent right away; lat and
                // long go out as empty strings unless coordinates were cached earlier.
                showGPSDisabledAlertToUser()
                loadingAnimation?.setVisibility(View.GONE)
                callCouponLogService(selectedItemPosition!!)
            } else {
                // The receiver is registered right after the service starts, and the first
                // "locationReceiver" broadcast completes the pending log.
                var intent: Intent = Intent(this, MavsFusedLocation::class.java)
                startService(intent)
                initBroadcastReceiver()
                isLocationUpdateSend = true
            }
        }
    }

    private fun showGPSDisabledAlertToUser() {
        // Not cancelable by back or outside touch; OK opens system location settings, and neither
        // button resumes the coupon flow.
        val alertDialogBuilder = AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
        alertDialogBuilder.setMessage("Location isn't turned on. Please turn it on.")
                .setCancelable(false)
                .setPositiveButton("OK",
                        { dialog, id ->
                            val callGPSSettingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivity(callGPSSettingIntent)
                        })
        alertDialogBuilder.setNegativeButton("CANCEL",
                { dialog, id -> dialog.cancel() })
        val alert = alertDialogBuilder.create()
        alert.show()
    }

    fun callCouponLogService(position: Int) {
        isServiceRequestInProgress = true
        // The URL is resolved on every call, passing the config key and the bundled string
        // resource.
        activityLogURL = GlobalRemoteConfig(applicationContext,"COUPON_ACTIVITY_LOG_URL",getString(R.string.coupon_activity_log_url)).initRemoteConfig()
        var data : CouponData? = null
        if (couponList?.get(position) != null) {
            data = couponList?.get(position)
        }
        val participate = JSONObject()
        participate.put("appUserId", SSOPreference.getInstance().profileObject.data.id)
        participate.put("couponId", data?.couponId)

        // Coordinates are sent only when both are known and the coupon is geo-enabled. For
        // example, a cached fix with couponGeoEnabled false still sends lat "" and long "".
        if (userCurrentLat != null && userCurrentLng != null) {
            if (couponList?.get(position)?.couponGeoEnabled == true) {
                participate.put("lat", userCurrentLat)
                participate.put("long", userCurrentLng)
            }
            else {
                participate.put("lat", "")
                participate.put("long", "")
            }
        }
        else {
            participate.put("lat", "")
            participate.put("long", "")
        }

        val coupon = JSONObject()
        coupon.put("couponId",data?.couponId)
        coupon.put("couponImg",data?.couponImg)
        coupon.put("couponLogo", data?.couponLogo)
        coupon.put("couponDescription", data?.couponDescription)
        coupon.put("couponTextCode",data?.couponTextCode)
        coupon.put("couponRedeemCode", data?.couponRedeemCode)
        coupon.put("couponGeoEnabled", data?.couponGeoEnabled)

        participate.put("coupon",coupon)

        // This activity serves as the IServiceResponse target, so the result returns to
        // onServiceResponse or onServiceError.
        NetworkUtility(this, COUPON_LOG_CALLBACK).hitService(activityLogURL, RequestMethods.POST, participate)
    }

    fun initBroadcastReceiver() {
        // Unregistering any earlier receiver first keeps repeated taps from stacking receivers
        // that would each trigger a log.
        mMessageReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }

        mMessageReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                userCurrentLat = intent.getStringExtra("lat")
                userCurrentLng = intent.getStringExtra("lng")
                Log.d("Lat", userCurrentLat!!)
                Log.d("Lng", userCurrentLng!!)
                if (!isServiceRequestInProgress) {
                    callCouponLogService(selectedItemPosition!!)
                }
                // The service is stopped after the first fix, so each location request yields a
                // single update.
                stopLocationUpdateService()
            }
        }

        var lbm = LocalBroadcastManager.getInstance(this)
        lbm.registerReceiver(mMessageReceiver!!, IntentFilter("locationReceiver"))
    }

    private fun stopLocationUpdateService() {
        var intent : Intent = Intent(this, MavsFusedLocation::class.java)
        stopService(intent)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver!!);
    }

    /**
     * Returns true only if the permission is already held; otherwise it starts the asynchronous
     * request and returns false, and the answer comes back through onRequestPermissionsResult
     * under the given code.
     */
    fun getPermissions(permission: String, code: Int): Boolean {
        var isGranted = true
        if (ContextCompat.checkSelfPermission(this@CouponListActivity,
                        permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this@CouponListActivity,
                    arrayOf(permission),
                    code)
            isGranted = false
        }
        return isGranted
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Whatever the fine-location answer, the chain next asks for coarse location, and only the
        // coarse answer decides between fetching a fix and logging without one.
        if (requestCode == ACCESS_PREMISSION_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, COARSE_PERMISSION_CODE)) {
                    initGetLatLongService()
                }
            } else {
                initGetLatLongService()
            }
        } else if (requestCode == COARSE_PERMISSION_CODE) {
            // An empty grantResults (request interrupted) or a denial falls back to logging the
            // coupon without coordinates.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initGetLatLongService()
            } else {
                callCouponLogService(selectedItemPosition!!)
            }
        }
    }

    override fun onServiceResponse(response: String?, serviceTag: String?) {
        // A null or malformed response is treated as empty, and a missing "message" key reads as
        // empty text.
        var jsonObject: JSONObject = try { JSONObject(response.toString()) } catch (e: JSONException) { JSONObject() }
        var hasError: String = ""
        if (jsonObject.has("hasError")) {
            hasError = jsonObject.getString("hasError")
        }
        val message: String = jsonObject.optString("message")

        if (!hasError.isNullOrEmpty()) {
            hasError.equals("false", true)
        }
        // Clearing the flag here lets a later location broadcast start a new log call.
        loadingAnimation?.setVisibility(View.GONE)
        isServiceRequestInProgress = false
    }

    /**
     * Besides hiding the loader and clearing the in-progress flag, an error also resets
     * isLocationUpdateSend.
     */
    override fun onServiceError(serviceTag: String?) {
        isLocationUpdateSend = false
        loadingAnimation?.setVisibility(View.GONE)
        isServiceRequestInProgress = false
    }

    /**
     * tvClose is the only view registered with this listener, and it closes the screen in both its
     * close and back forms.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvClose-> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // A non-null receiver means the location service may have been started, so it is stopped
        // and the receiver unregistered before the activity goes away.
        if (mMessageReceiver != null) {
            stopLocationUpdateService()
        }
        super.onDestroy()
    }

}
