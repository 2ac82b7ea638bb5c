/*
 * Lets a user predict the result of each of the six balls of one over with an on-screen keypad,
 * then either joins the contest or saves changes to an existing prediction. initViews reads the
 * contest and prediction extras, labels the balls, wires the touch and click listeners and starts
 * three loaders in lifecycleScope. Touching a ball field stores it in focusedEditText, which
 * keypad clicks then fill. The pay button validates all six fields before it launches a join or
 * update request in the ContestViewModel2 scope. The title and the request choice favour
 * predictionsData, while initViews favours contestModel for the button label and wallet row.
 */
package com.ixmeza.fantasy.ui.overPrediction

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.trimmedLength
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.PredictionsData
import com.ixmeza.fantasy.models.UserPredictionsCollection
import com.ixmeza.fantasy.views.MyCustomEditText
import com.ixmeza.fantasy.views.MyCustomTextView
import dialogs.DialogHelper.showToast
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.FormBinding
import app.binding2.WithdrawBinding
import edgetoedge.EdgeToEdgeHelper
import app.overprediction.handlers.DigitOrHeightWatcher
import app.overprediction.handlers.PredictionResultLoader
import app.overprediction.handlers.PredictionStateLoader
import app.overprediction.handlers.SecondaryStateLoader
import kotlinx.coroutines.launch
import app.network.ResourceStatus
import app.network.ViewState
import app.util2.formatAmount
import app.util2.hide
import app.util2.show
import app.contest.ContestViewModel
import app.contest.ContestViewModel2

/**
 * The annotation pairs with the Hilt_OverPredictionActivity superclass, which supplies the
 * component manager and the wrapped default factory that viewModels() uses.
 */
@AndroidEntryPoint
class OverPredictionActivity : Hilt_OverPredictionActivity<FormBinding>(), View.OnClickListener, View.OnTouchListener {
    /**
     * Created lazily on first access through the default ViewModel factory; here only
     * requestUserProfile reads it.
     */
    val viewModel: ContestViewModel by viewModels()
    /**
     * Provides predictionsState, matchOverState, apiRepository and the scope that the pay-button
     * requests run in.
     */
    lateinit var mContestViewModel: ContestViewModel2
    /**
     * Shared by the pay button and the wallet info icon, so a tap on either blocks both for a
     * second. Starting at zero lets the first tap through. Example: a pay tap stamped at 5000 ms
     * makes a wallet tap at 5600 ms return early (600 < 1000), while a tap at 6000 ms proceeds.
     */
    private var lastClickTime: Long = 0
    /**
     * Looked up on the first ACTION_DOWN on a keypad key, not when the activity is built.
     */
    private val vibrator by lazy { getSystemService(Vibrator::class.java) }

    /**
     * Set in initViews only when EXTRA_MATCH_CONTEST holds a ContestModel; when it is present,
     * join mode is chosen for the button text and wallet row.
     */
    var contestModel: ContestModel? = null
    /**
     * Set in initViews only when EXTRA_MATCH_CONTEST_PREDICTION holds a PredictionsData; when set,
     * the toolbar title, ball labels and pay request come from it.
     */
    var predictionsData: PredictionsData? = null
    @JvmField
    var focusedEditText: MyCustomEditText? = null

    override fun onClick(view: View?) {
        // Views are matched by identity against the binding's views, so each branch handles
        // exactly one button or the keypad group.
        with(binding) {
            if (view == btnPay) {
                // Taps within 1000 ms of the last handled pay or wallet tap are ignored. The
                // timestamp is stamped after the request is launched, even when validation fails.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return

                // A prediction passed in the intent means this screen edits it; without one, the
                // press joins the contest through contestModel.
                predictionsData?.let { existingPrediction ->
                    val inputList = collectPredictionInputs()
                    // An empty list means a ball field was blank, so no LOADING state is published
                    // and no request starts.
                    if (inputList.isNotEmpty()) {
                        val payload = HashMap<String, Any?>().apply {
                            // The update payload names the existing prediction by
                            // UserPredictionsGUID and resends all six balls, not only the changed
                            // ones.
                            put("SessionKey", getPreferenceManager().sessionKey)
                            put("ContestGUID", existingPrediction.contestGUID)
                            put("UserPredictionsGUID", existingPrediction.userPredictionsGUID)
                            put("OverNumber", existingPrediction.overNumber)
                            put("MatchInning", existingPrediction.matchInning)
                            put("UserPredictionsCollection", inputList)
                            put("UserPredictionsType", "Normal")
                        }

                        val model = getContestViewModel()
                        // gid is the prediction's contest GUID as text and is handed to
                        // handleRequest together with the state.
                        val gid = existingPrediction.contestGUID.toString()
                        // LOADING is published before the coroutine starts, so observers react at
                        // once rather than when the request begins.
                        model.predictionsState.value = ViewState(ResourceStatus.LOADING, null, null, null)
                        // The request runs in the view model's scope rather than lifecycleScope,
                        // and handleRequest receives predictionsState along with the call to make.
                        model.viewModelScope.launch {
                            model.handleRequest(
                                call = { model.apiRepository.updateContestPrediction(payload) },
                                state = model.predictionsState,
                                contestGuid = gid
                            )
                        }
                    }
                } ?: run {
                    // Join path: the GUIDs and over come from contestModel. Unlike the update
                    // path, this payload carries MatchGUID and no UserPredictionsGUID.
                    val inputList = collectPredictionInputs()
                    if (inputList.isNotEmpty()) {
                        val payload = HashMap<String, Any?>().apply {
                            put("SessionKey", getPreferenceManager().sessionKey)
                            // If contestModel is null here, these entries are stored as null
                            // values rather than left out of the map.
                            put("MatchGUID", contestModel?.matchGUID)
                            put("ContestGUID", contestModel?.contestGUID)
                            put("OverNumber", contestModel?.overNumber)
                            put("MatchInning", contestModel?.matchInning)
                            put("UserPredictionsCollection", inputList)
                            put("UserPredictionsType", "Normal")
                        }

                        val model = getContestViewModel()
                        // If contestModel is null, the nullable toString yields the text "null",
                        // not a null reference.
                        val gid = contestModel?.contestGUID.toString()
                        model.matchOverState.value = ViewState(ResourceStatus.LOADING, null, null, null)
                        // This follows the same pattern as the update path, using matchOverState
                        // and joinMatchOverContest.
                        model.viewModelScope.launch {
                            model.handleRequest(
                                call = { model.apiRepository.joinMatchOverContest(payload) },
                                state = model.matchOverState,
                                contestGuid = gid
                            )
                        }
                    }
                }

                lastClickTime = SystemClock.elapsedRealtime()
            } else if (view == txtZero || view == txtOne || view == txtTwo ||
                view == txtThree || view == txtFour || view == txtFive ||
                view == txtSix || view == txtSeven || view == txtEight ||
                view == txtWB || view == txtNB || view == txtW
            ) {
                // The keypad's label becomes the prediction. It replaces the focused field's text
                // and puts the caret at the end, so the watchers see one full value per tap.
                if (view is MyCustomTextView) {
                    // When focusedEditText is null the tap does nothing; initViews assigns ball
                    // one before any keypad tap can arrive.
                    focusedEditText?.let {
                        // setText fires the DigitOrHeightWatcher that initViews attached to that
                        // field.
                        it.setText(view.text.toString())
                        it.setSelection(it.text?.length ?: 0)
                    }
                }
            } else if (view == imgWalletInfo) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return

                val context = mContext
                try {
                    // The dialog is built on mContext, but its layout is inflated with this
                    // activity's layoutInflater.
                    Dialog(context).apply {
                        val dialogBinding = WithdrawBinding.inflate(this@OverPredictionActivity.layoutInflater)
                        setContentView(dialogBinding.root)
                        setCancelable(true)
                        show()
                        window?.apply {
                            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                            // A transparent window background leaves only the dialog layout's own
                            // drawing visible.
                            setBackgroundDrawableResource(R.color.transparent)
                        }

                        // Without a stored user the dialog still opens, showing only its default
                        // amounts.
                        getPreferenceManager().user?.let { user ->
                            with(dialogBinding) {
                                walletAmount.text = formatAmount(context, user.walletAmount, false)
                                winningAmount.text = formatAmount(context, user.winningAmount, false)
                                discountPoint.text = formatAmount(context, user.discountPoint, false)
                                extraCash.text = formatAmount(context, user.extraCash, false)
                                cashBonus.text = formatAmount(context, user.cashBonus, false)
                            }
                        }

                        // setCancelable(true) also lets the back button or an outside tap close
                        // the dialog.
                        dialogBinding.closeIcon.setOnClickListener { dismiss() }
                    }
                } catch (e: Exception) {
                    // On failure the stack trace is printed, and the one-second stamp below still
                    // runs.
                    e.printStackTrace()
                }
                lastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * Validates all six ball fields in order and stops at the first blank one. It moves focus
     * there, shows a toast using the one-based ball number and returns an empty list. Otherwise it
     * returns six entries, with ball numbers "1" to "6".
     */
    private fun collectPredictionInputs(): java.util.ArrayList<UserPredictionsCollection> {
        // Array order fixes each field's ball number: position 0 is ball one.
        val inputs = with(binding) {
            arrayOf(
                txtBallOneValue,
                txtBallTwoValue,
                txtBallThreeValue,
                txtBallFourValue,
                txtBallFiveValue,
                txtBallSixValue
            )
        }
        val userInputs = java.util.ArrayList<UserPredictionsCollection>()
        for ((index, field) in inputs.withIndex() ) {
            // The text is trimmed before the test, so a field holding only spaces counts as blank,
            // and the trimmed text is what gets sent.
            val value = field.text.toString().trim()
            if (value.isEmpty()) {
                val i = index + 1
                // For example, a blank fourth field gives "4" in the message.
                val error = getString(R.string.error_select_prediction, i.toString())
                val context = mContext
                // The toast is skipped when there is no context or the formatted message is blank,
                // but focus still moves.
                if (context != null && error.trimmedLength() != 0) {
                    showToast(context, error)
                }
                field.requestFocus()
                // A new empty list is returned, which drops any entries already built for earlier
                // balls.
                return java.util.ArrayList()
            }
            userInputs.add(
                UserPredictionsCollection(
                    predictedValue = value,
                    ballNumber = (index + 1).toString()
                )
            )
        }
        return userInputs
    }


    /**
     * Each ball label receives the over number minus one, so "3" yields "2". A value that is not
     * an integer makes toInt throw.
     */
    private fun setOverLabels(overNum: String) {
        // For the first over, "1" gives "0", and all six labels receive that same number through
        // their own string resources.
        val i = (overNum.toInt() - 1).toString()
        with(binding) {
            txtBallOne.setText(getString(R.string._0_1, i))
            txtBallTwo.setText(getString(R.string._0_2, i))
            txtBallThree.setText(getString(R.string._0_3, i))
            txtBallFour.setText(getString(R.string._0_4, i))
            txtBallFive.setText(getString(R.string._0_5, i))
            txtBallSix.setText(getString(R.string._0_6, i))
        }
    }

    /**
     * Ignores the intent's contents and rereads the stored user's totalCash, so it shows whatever
     * the preferences hold when the broadcast arrives.
     */
    private val mUpdateUserDataBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Failures are swallowed because the broadcast can arrive while the binding or
                // stored user is unavailable.
                binding.txtWalletBalance.text = getString(
                    R.string.wallet_balance,
                    formatAmount(mContext, getPreferenceManager().user?.totalCash, false)
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Registered in a property initializer, which runs during construction and so meets the rule
     * that registerForActivityResult be called before the activity starts.
     */
    val paymentActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only RESULT_OK refreshes the profile; a cancelled result leaves the wallet
                // figures as they are.
                requestUserProfile()
            }
        }
    fun requestUserProfile() {
        // SessionKey and UserGUID are both read from the preference manager at call time.
        val payload = HashMap<String, Any?>().apply {
            put("SessionKey", getPreferenceManager().sessionKey)
            put("UserGUID", getPreferenceManager().userGUID)
            put(
                "Params",
                "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint"
            )
            // Params lists the profile fields to return. Several names repeat, and the list is
            // sent as one comma-separated string.
            put("WithdrawText", "Yes")
        }
        // This method returns once the request is handed to viewModel; it does not read the
        // result.
        viewModel.fetchProfile(payload)
    }

    public override fun createBinding(): FormBinding {
        // Inflated without a parent, so its root can be passed to setContentView.
        return FormBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val contestExtra =
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed lookup and older versions the untyped one; the
                // is-check below drops a missing or wrongly typed value.
                intent.getSerializableExtra("EXTRA_MATCH_CONTEST", ContestModel::class.java)
            } else {
                intent.getSerializableExtra("EXTRA_MATCH_CONTEST")
            }
        if (contestExtra is ContestModel) {
            contestModel = contestExtra
        }
        val predictionData =
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("EXTRA_MATCH_CONTEST_PREDICTION", PredictionsData::class.java)
            } else {
                intent.getSerializableExtra("EXTRA_MATCH_CONTEST_PREDICTION")
            }
        if (predictionData is PredictionsData) {
            predictionsData = predictionData
        }
        // An existing prediction decides the title and over labels. contestModel is used only when
        // no prediction was passed. If neither extra is present, no toolbar is set.
        val prediction = predictionsData
        if (prediction != null) {
            // For example, an overNumber of "5" gives the title "Over 5".
            val headerTitle = "Over ${prediction.overNumber}"
            setupToolbar(R.drawable.ic_back, headerTitle)
            setOverLabels(prediction.overNumber)
        } else {
            contestModel?.let { match ->
                val headerTitle = "Over ${match.overNumber}"
                setupToolbar(R.drawable.ic_back, headerTitle)
                setOverLabels(match.overNumber)
            }
        }
        // The contest name row is shown in both modes.
        val contestName = binding.include.contestName
        contestName.visibility = View.VISIBLE
        val phoneInputEditText = binding.txtBallOneValue
        // Every ball field sends its touches to onTouch, which records it as the focused field.
        phoneInputEditText.setOnTouchListener(this)
        binding.txtBallTwoValue.setOnTouchListener(this)
        binding.txtBallThreeValue.setOnTouchListener(this)
        binding.txtBallFourValue.setOnTouchListener(this)
        binding.txtBallFiveValue.setOnTouchListener(this)
        binding.txtBallSixValue.setOnTouchListener(this)
        val views = arrayOf(
            binding.txtZero,
            binding.txtOne,
            binding.txtTwo,
            binding.txtThree,
            binding.txtFour,
            binding.txtFive,
            binding.txtSix,
            binding.txtSeven,
            binding.txtEight,
            binding.txtWB,
            binding.txtNB,
            binding.txtW
        )
        // Each keypad key gets both listeners. The touch listener gives the press feedback, and
        // the click listener writes the value.
        for (view in views) {
            view.setOnTouchListener(this)
            view.setOnClickListener(this)
        }
        // headerTextView is the pay button, and the code below sets its label by mode.
        val headerTextView = binding.btnPay
        headerTextView.setOnClickListener(this)
        binding.imgWalletInfo.setOnClickListener(this)
        // Ball one starts focused, so a keypad tap before any field is touched fills it.
        phoneInputEditText.requestFocus()
        focusedEditText = phoneInputEditText
        val match = contestModel
        val sectionTitle = binding.lblCreateYourPrediction
        val layWalletBalance = binding.layWalletBalance
        // A contestModel means join mode. Without one, the screen edits the passed prediction: it
        // hides the wallet balance and relabels the button.
        if (match != null) {
            val contestType = match.contestType
            // "Free" shows the demo join label and "Free Win" the free join label; both compare
            // ignoring case. Any other type shows the entry fee on the button.
            val isEqual = contestType.equals("Free", ignoreCase = true)
            val context = mContext
            if (isEqual) {
                headerTextView.text = context.getString(R.string.join_demo)
            } else if (contestModel?.contestType.equals(
                    "Free Win",
                    ignoreCase = true
                )
            ) {
                headerTextView.text = context.getString(R.string.join_free)
            } else {
                headerTextView.text = context.getString(
                    R.string.pay,
                    formatAmount(context, contestModel?.entryFee, false)
                )
            }
            // The balance is read from the stored user once here; later changes arrive through the
            // broadcast receiver.
            val userModel = getPreferenceManager().user
            binding.txtWalletBalance.text = getString(
                R.string.wallet_balance,
                formatAmount(context, userModel?.totalCash, false)
            )
            layWalletBalance.show()
            sectionTitle.text = getString(R.string.create_your_prediction)
            val autoCreateCount = contestModel?.autoCreateCount
            // A non-blank autoCreateCount is appended after a slash, e.g. "Mega" and "4" give
            // "Mega/4".
            if (autoCreateCount == null || autoCreateCount.isBlank()) {
                contestName.text = contestModel?.contestName
            } else {
                contestName.text =
                    (contestModel?.contestName + "/" + contestModel?.autoCreateCount)
            }
        } else {
            // Edit mode names the contest from the prediction, using the same slash rule. If
            // neither extra was passed, prediction is null and the name gets null text.
            val prediction = predictionsData
            val autoCreateCount = prediction?.autoCreateCount
            if (autoCreateCount == null || autoCreateCount.isBlank()) {
                contestName.text = prediction?.contestName
            } else {
                contestName.text =
                    (prediction?.contestName + "/" + prediction?.autoCreateCount)
            }
            // When a prediction was passed, the button reads as a save action and a pay click
            // sends an update.
            headerTextView.text = getString(R.string.save_changes)
            val predictionCollection = prediction?.userPredictionsCollection
            // Fields are filled only when the saved collection has entries; otherwise they are
            // left as laid out.
            if (predictionCollection != null && predictionCollection.isNotEmpty()) {
                val inputs = arrayOf(
                    binding.txtBallOneValue,
                    binding.txtBallTwoValue,
                    binding.txtBallThreeValue,
                    binding.txtBallFourValue,
                    binding.txtBallFiveValue,
                    binding.txtBallSixValue
                )
                val targetViews = inputs.toList()
                prediction?.userPredictionsCollection?.let { predictionCollection ->
                    val size2 = predictionCollection.size
                    // Saved predictions fill the fields by position. Entries past the sixth are
                    // skipped, and a null entry sets empty text.
                    for (index in 0 until size2) {
                        val predictedValue = predictionCollection[index]?.predictedValue
                        if (index >= 0 && index < targetViews.size)
                            // The fields are filled before the watchers are attached below, so
                            // these setText calls do not trigger them.
                            targetViews[index].setText(predictedValue)
                    }
                }
            }
            layWalletBalance.hide()
            sectionTitle.text = getString(R.string.update_your_prediction)
        }
        // The system keyboard is suppressed on focus because values come from the on-screen
        // keypad.
        binding.txtBallOneValue.showSoftInputOnFocus = false
        binding.txtBallTwoValue.showSoftInputOnFocus = false
        binding.txtBallThreeValue.showSoftInputOnFocus = false
        binding.txtBallFourValue.showSoftInputOnFocus = false
        binding.txtBallFiveValue.showSoftInputOnFocus = false
        binding.txtBallSixValue.showSoftInputOnFocus = false
        val allInputs = arrayOf(
            binding.txtBallOneValue,
            binding.txtBallTwoValue,
            binding.txtBallThreeValue,
            binding.txtBallFourValue,
            binding.txtBallFiveValue,
            binding.txtBallSixValue
        )
        // size is always six.
        val size = allInputs.toList().size
        // Each field gets its own watcher, built with its index and the full ordered list of the
        // six fields.
        for (i in 0 until size) {
            val index = i
            // For example, the third field gets index 2 and the same six-field order as every
            // other watcher; each toList call builds a new list.
            val textWatcher = DigitOrHeightWatcher(i, allInputs.toList(), this@OverPredictionActivity)
            allInputs.toList()[index].addTextChangedListener(textWatcher)
        }
        // These collectors run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { PredictionStateLoader(this@OverPredictionActivity).load() }
        lifecycleScope.launch { SecondaryStateLoader(this@OverPredictionActivity).load() }
        lifecycleScope.launch { PredictionResultLoader(this@OverPredictionActivity).load() }
    }

    /**
     * super.onCreate runs first, so the Hilt base builds its component holder before edge-to-edge
     * is enabled and the layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Enable edge-to-edge display
        EdgeToEdgeHelper.enable(this)
        
        // Set content view
        setContentView(binding.root)
        
        setLightStatusBar(false)
        
        // Apply window insets to adjust UI when edge-to-edge is enabled
        applyWindowInsetsListener(binding.root)
    }

    /**
     * Two kinds of view arrive here: ball fields, which take focus, and keypad keys, which animate
     * and vibrate.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (view is MyCustomEditText) {
            // Touching a ball field makes it the target for keypad taps. The caret goes to the
            // end, and any open soft keyboard is closed.
            view.requestFocus()
            val length = view.text?.length ?: 0
            view.setSelection(length)
            focusedEditText = view
            val context = mContext
            // mContext serves both as the source of the input service and as the window whose
            // current focus token is used.
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            try {
                inputMethodManager.hideSoftInputFromWindow(
                    context.window.currentFocus?.windowToken,
                    0
                )
            } catch (e: Exception) {
            }
        } else if (view is MyCustomTextView) {
            // Only down, up and cancel act; moves and other actions leave the key as it is.
            when (event.action) {
                // Release or cancel animates back to full size and opacity. fillAfter keeps that
                // end state.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A pivot of 0.5 relative to self scales about the key's centre, from 90% back
                    // to full size over 100 ms.
                    ScaleAnimation(
                        0.9f, 1f, 0.9f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        duration = 100
                        fillAfter = true
                    }.also(view::startAnimation)

                    AlphaAnimation(0.5f, 1f).apply {
                        duration = 100
                        fillAfter = true
                    }.also(view::startAnimation)
                }

                MotionEvent.ACTION_DOWN -> {
                    // A 50 ms pulse at the default amplitude (-1). VibrationEffect needs API 26 or
                    // higher.
                    vibrator.vibrate(VibrationEffect.createOneShot(50, -1))
                    // The press shrinks the key to 90% and dims it to half opacity, and the up or
                    // cancel branch reverses both.
                    ScaleAnimation(
                        1f, 0.9f, 1f, 0.9f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        duration = 100
                        fillAfter = true
                    }.also(view::startAnimation)

                    AlphaAnimation(1f, 0.5f).apply {
                        duration = 100
                        fillAfter = true
                    }.also(view::startAnimation)
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires
        // after the touch handling.
        return false
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws if the receiver is not registered. The catch keeps
            // onDestroy from failing.
            unregisterReceiver(mUpdateUserDataBroadcastReceiver)
        } catch (e: Exception) {
            // A failed unregister only prints its stack trace, and super.onDestroy still runs.
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Every item, home included, goes on to super; the home branch adds nothing of its own.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        try {
            // Registration happens on every onStart, and the receiver is exported, so this action
            // is accepted from outside the app too.
            ContextCompat.registerReceiver(
                mContext,
                mUpdateUserDataBroadcastReceiver,
                IntentFilter("android.intent.action.UPDATE_USER_DATA"), ContextCompat.RECEIVER_EXPORTED
            )
        } catch (e: Exception) {
            // If registration fails, the error is logged and no broadcast updates to the balance
            // arrive.
            e.printStackTrace()
        }
    }

    /**
     * mContestViewModel must be assigned before the pay button is pressed; reading it earlier
     * throws.
     */
    fun getContestViewModel(): ContestViewModel2 = mContestViewModel
}
