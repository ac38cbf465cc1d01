/*
 * Runs the screen that adds a train passenger. The user picks passenger type, credential type and
 * gender from a popup and a birthday from a date dialog, then types a name and a credential
 * number. Every choice goes through onOptionSelected, which sets the code fields (passengerType,
 * credType, sexCode, student) and shows or hides the sex/birthday and student sections. submit
 * later reads that visibility to decide which checks to run, then builds a PassengerAddReqBody for
 * the presenter. Views must already be bound when init runs, because initTitle writes view text
 * through onOptionSelected.
 */
package com.qualerel.go.project.train.ui.activity.passenger;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.Student;
import com.qualerel.go.project.train.entity.req.PassengerAddReqBody;
import com.qualerel.go.project.train.entity.req.model.PassengerModel;
import com.qualerel.go.project.train.frame.activity.ActionBarTrainActivity;
import com.qualerel.go.project.train.frame.base.TrainView;
import com.qualerel.go.project.train.ui.activity.html.HtmlLocalActivity;
import com.qualerel.go.project.train.ui.activity.passenger.consts.EnumStuSystem;
import com.qualerel.go.project.train.ui.activity.passenger.popup.PassengerOptionPopup;
import com.qualerel.go.project.train.ui.activity.passenger.presenter.PassengerAddPresenter;
import com.qualerel.go.project.train.ui.activity.passenger.presenter.PassengerAddView;
import com.qualerel.go.project.train.utils.AccountManager;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.go.project.train.utils.ValidateUtils;
import com.qualerel.go.widget.menu.DecoratingActionProvider;
import com.qualerel.go.widget.menu.MenuItemDecorator;

import java.util.Calendar;

/**
 * Serves as its own option listener for PassengerOptionPopup and as the presenter's view, so popup
 * choices and add results both come back into this activity.
 */
@NBSInstrumented
public class PassengerAddActivity extends ActionBarTrainActivity<PassengerModel, PassengerAddPresenter> implements TraceFieldInterface, PassengerOptionPopup.OptionSelectedListener, PassengerAddView {

    @BindView(R.id.topLL)
    LinearLayout topLL;
    @BindView(R.id.stuLL)
    LinearLayout stuLL;
    @BindView(R.id.addNewTypeContentTv)
    TextView typeContentTv;
    @BindView(R.id.addNewNameEt)
    EditText nameEt;
    @BindView(R.id.addNewCredTypeContentTv)
    TextView credTypeContentTv;
    @BindView(R.id.addNewCredNumEt)
    EditText credNumEt;
    @BindView(R.id.addNewSexBirthdayLL)
    LinearLayout sexBirthdayLL;
    @BindView(R.id.addNewSexContent)
    TextView sexContent;
    @BindView(R.id.addNewBirthdayContent)
    TextView birthdayContent;
    @BindView(R.id.addNewPromptTv)
    TextView promptTv;
    @BindView(R.id.studentNoEdit)
    EditText studentNoEdit;
    @BindView(R.id.studentYearTv)
    TextView studentYearTv;
    @BindView(R.id.studentInTv)
    TextView studentInTv;
    @BindView(R.id.schoolProvinceTv)
    TextView schoolProvinceTv;
    @BindView(R.id.schoolNameTv)
    TextView schoolNameTv;
    @BindView(R.id.address1Tv)
    TextView address1Tv;
    @BindView(R.id.address2Tv)
    TextView address2Tv;
    @BindView(R.id.addNewConfirmBtn)
    TextView confirmBtn;
    @BindView(R.id.v_line)
    View lineView;

    /**
     * Shown in promptTv when the matching credential type is chosen; choosing the
     * second-generation ID card does not change promptTv's text.
     */
    final String passportTip = "请务必正确填写护照上的证件号码，需在人工窗口凭护照取票。";// 证件类型 - 护照
    final String hkMacauTip = "只限港澳居民来往内陆的通行证，需在火车票站人工窗口凭港澳居民通行证取票。";    // 证件类型 - 港澳通行证
    final String taiwanTip = "只限台湾居民来往内陆的通行证，需在人工窗口凭回乡证取票。";    // 证件类型 - 台湾通行证

    /**
     * The picker fields are reset every time the dialog opens and are overwritten when a date is
     * set.
     */
    private DatePickerDialog datePickerDialog;
    private int birthYear, birthMonth, birthDay;

    /**
     * Stays null until a gender or a date is chosen, and submit sends whatever value is held at
     * that moment.
     */
    String sexCode = null;  // 性别
    String birthday = null; // 生日
    String passengerType = "0";   // 乘客类型，0 - 成人；1 - 儿童；5 - 学生；
    /**
     * Filled in pieces: enter_year and school_system from onOptionSelected, student_no from
     * validateStudentInfo. It is attached to the request only while the student section is
     * visible.
     */
    private Student student = new Student();

    String credType = "1";    // 证件类型，1 - 二代身份证；2 - 护照；6 - 港澳通行证；7 - 台湾通行证；
    private PassengerOptionPopup optionPopup;
    /**
     * Read only once, from the "isStu" extra in initTitle.
     */
    private boolean isStudent = false;

    /**
     * Always passes isStu=false, so a screen started here opens with the adult type; the result
     * arrives in the caller's onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isStu", false);
        activity.startActivityForResult(new Intent(activity, PassengerAddActivity.class).putExtras(bundle), requestCode);
    }

    private void initViews() {
        // The popup sends every selection back to onOptionSelected, with the second argument
        // giving the kind of option.
        optionPopup = new PassengerOptionPopup(this);
        optionPopup.setOnOptionSelectedListener(this);

        setActionBarBackground(new ColorDrawable(getResources().getColor(R.color.main_white)));
        setStatusBarColor(getResources().getColor(R.color.main_white));
        setActionBarTitleColor(getResources().getColor(R.color.train_text_color_3));
        setNavigationIcon(R.drawable.arrow_common_back_rest);
    }

    private void initTitle() {
        // With no extras, isStudent keeps its default of false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isStudent = bundle.getBoolean("isStu");
        }

        // Goes through onOptionSelected with type 1, so the starting type sets the same fields and
        // visibility as a user's choice would.
        if (isStudent) {
            onOptionSelected("学生", 1);
        } else {
            onOptionSelected("成人", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.train_passenger_add;
    }

    @Override
    protected TrainView getViewContract() {
        return this;
    }

    @Override
    protected void init() {
        initViews();
        initTitle();
    }

    @Override
    public void onAddSuccess() {
        // Closes the dialog that submit showed and returns RESULT_OK so the caller can refresh.
        dialog.dismiss();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * A single handler for all five views that the binding class wires up; the view id picks the
     * action.
     */
    @OnClick
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.addNewTypeRL) {
            optionPopup.showPassengerTypes();
        } else if (id == R.id.addNewCredTypeRL) {
            optionPopup.showCredentialTypes();
        } else if (id == R.id.addNewSexRL) {
            optionPopup.showGenders();
        } else if (id == R.id.addNewBirthdayRL) {
            showBirthdayPicker();
        } else if (id == R.id.addNewConfirmBtn) {
            submit(this);
        }
    }

    // 选择生日
    private void showBirthdayPicker() {
        // Closes the soft keyboard so that it does not cover the dialog.
        hideKeyboard(confirmBtn);

        Calendar calendar = Calendar.getInstance();
        // The dialog always opens 25 years before today, on today's month and day, even after an
        // earlier pick. For example, if the current year is Y, it opens on Y-25.
        birthYear = calendar.get(Calendar.YEAR) - 25;
        birthMonth = calendar.get(Calendar.MONTH);
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                birthYear = year;
                birthMonth = month;
                birthDay = dayOfMonth;
                // DatePicker months run from 0, so one is added. Parts are not zero-padded: year
                // 1990, month index 2, day 5 gives "1990-3-5".
                birthday = birthYear + "-" + (birthMonth + 1) + "-" + birthDay;
                birthdayContent.setText(birthday);
            }
        }, birthYear, birthMonth, birthDay);
        datePickerDialog.show();
    }

    /**
     * 验证学生字段信息
     *
     * @return 验证通过返回true；否则返回false
     */
    private boolean validateStudentInfo() {
        // When the student section is hidden, it returns true without checking anything.
        if (stuLL.getVisibility() == View.VISIBLE) {
            String s = studentNoEdit.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showToast("请输入学号");
                return false;
            } else {
                // The trimmed number is stored before the other checks run, so it stays in student
                // even if a later check fails.
                student.student_no = s;
            }

            // Checks run in this order and stop at the first empty field, so the user sees only
            // one toast at a time.
            if (TextUtils.isEmpty(student.school_system)) {
                ToastUtils.showToast("请选择学制");
                return false;
            }
            if (TextUtils.isEmpty(student.enter_year)) {
                ToastUtils.showToast("请选择入学年份");
                return false;
            }
            if (TextUtils.isEmpty(student.province_name)) {
                ToastUtils.showToast("请选择学校省份");
                return false;
            }
            if (TextUtils.isEmpty(student.school_name)) {
                ToastUtils.showToast("请选择学校");
                return false;
            }
            if (TextUtils.isEmpty(student.preference_to_station_name)) {
                ToastUtils.showToast("请选择家庭所在县市");
                return false;
            }
            if (TextUtils.isEmpty(student.preference_from_station_name)) {
                ToastUtils.showToast("请选择学校所在县市");
                return false;
            }
        }
        return true;
    }

    public void submit(Context context) {
        String name = nameEt.getText().toString().trim(); // 姓名
        String credentialNum = credNumEt.getText().toString().trim(); // 证件号码

        // Checks stop at the first failure and show a toast; nothing is sent until every check
        // passes.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入姓名 ");
        } else if (TextUtils.isEmpty(credentialNum)) {
            ToastUtils.showToast("请输入证件号码");
        } else {
            // Only the ID card ("1") and the passport ("2") get a format check; types "6" and "7"
            // only need to be non-empty.
            switch (credType) {
                case "1": // 如果证件类型为二代身份证
                    if (!ValidateUtils.isValidIdCard(credentialNum)) {
                        ToastUtils.showToast("请输入正确的身份证号");
                        return;
                    }
                    break;
                case "2": // 如果证件类型为护照
                    if (!ValidateUtils.isValidPassport(credentialNum)) {
                        ToastUtils.showToast("请输入正确的护照号码");
                        return;
                    }
                    break;
                default:
                    break;
            }

            // Gender and birthday are required only while their section is visible, which happens
            // for non-ID credentials. The student checks run in both branches.
            if (sexBirthdayLL.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(sexCode)) {
                    ToastUtils.showToast("请选择性别");
                    return;
                } else if (TextUtils.isEmpty(birthday)) {
                    ToastUtils.showToast("请选择出生日期");
                    return;
                }

                if (!validateStudentInfo()) {
                    return;
                }
            } else {
                if (!validateStudentInfo()) {
                    return;
                }
            }

            PassengerAddReqBody reqBody = new PassengerAddReqBody();
            reqBody.memberId = AccountPrefs.getInstance(context).getMemberId();
            reqBody.CertNo = credentialNum;
            // These are sent as they are held: null if never chosen, or an earlier choice left
            // over after switching back to the ID card.
            reqBody.SexCode = sexCode;
            reqBody.BornDate = birthday;
            reqBody.PassengeType = passengerType;
            // 学生乘客带上已校验的学生信息
            if (stuLL.getVisibility() == View.VISIBLE) {
                reqBody.StuInfo = student;
            }

            reqBody.PassengerName = name;
            reqBody.UserName = AccountManager.getInstance().getCurrentUserId();
            reqBody.CertType = credType;
            // The request is sent first and the dialog shown after. The isShowing check keeps a
            // repeated submit from calling show again.
            presenter.addPassenger(reqBody);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onOptionSelected(String option, int type) {
        // The type argument gives the kind of option: 1 passenger type, 2 credential type, 4
        // gender, 8 school system, 16 enrolment year. Any other value is ignored.
        switch (type) {
            case 1:
                if ("成人".equals(option)) {
                    passengerType = "0";
                    typeContentTv.setText(option);
                    stuLL.setVisibility(View.GONE);
                } else if ("儿童".equals(option)) {
                    passengerType = "1";
                    typeContentTv.setText(option);
                    stuLL.setVisibility(View.GONE);
                } else if ("学生".equals(option)) {
                    passengerType = "5";
                    typeContentTv.setText(option);
                    stuLL.setVisibility(View.VISIBLE);
                    // A student must use the ID card. If another type is shown, it switches back,
                    // hides the sex/birthday section and clears the number typed.
                    if (!"二代身份证".equals(credTypeContentTv.getText())) {
                        credType = "1";
                        credTypeContentTv.setText("二代身份证");
                        sexBirthdayLL.setVisibility(View.GONE);
                        credNumEt.setText("");
                    }
                }
                break;
            case 2:
                // The divider is shown for every credential choice, and only the ID card branch
                // hides it again. Each branch also clears the credential number.
                lineView.setVisibility(View.VISIBLE);
                if ("二代身份证".equals(option)) {
                    credType = "1";
                    credTypeContentTv.setText(option);
                    sexBirthdayLL.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    credNumEt.setText("");
                } else if ("护照".equals(option)) {
                    credType = "2";
                    credTypeContentTv.setText(option);
                    sexBirthdayLL.setVisibility(View.VISIBLE);
                    promptTv.setText(passportTip);
                    credNumEt.setText("");
                } else if ("港澳通行证".equals(option)) {
                    credType = "6";
                    credTypeContentTv.setText(option);
                    sexBirthdayLL.setVisibility(View.VISIBLE);
                    promptTv.setText(hkMacauTip);
                    credNumEt.setText("");
                } else if ("台湾通行证".equals(option)) {
                    credType = "7";
                    credTypeContentTv.setText(option);
                    sexBirthdayLL.setVisibility(View.VISIBLE);
                    promptTv.setText(taiwanTip);
                    credNumEt.setText("");
                }
                break;
            case 4:
                // Any option other than "男" is stored as "F".
                if ("男".equals(option)) {
                    sexCode = "M";
                    sexContent.setText(option);
                } else {
                    sexCode = "F";
                    sexContent.setText(option);
                }
                break;
            case 16:
                studentInTv.setText(option);
                student.enter_year = option;
                break;
            case 8:
                studentYearTv.setText(option);
                // Stores the result of EnumStuSystem.action, not the displayed text, which is what
                // validateStudentInfo checks for emptiness.
                student.school_system = EnumStuSystem.action(option);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to the monitoring agent before calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds a blank item, which the decorator then shows as a custom action view titled with
        // the child-ticket string.
        MenuItem menuItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "");

        final String childTicketTitle = getString(R.string.train_passenger_child_ticket);
        new MenuItemDecorator.Builder()
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setTitle(childTicketTitle)
                .build()
                .decorate(this, menuItem, new DecoratingActionProvider(this) {

                    @Override
                    public View onCreateActionView() {
                        // Inflated with a null parent, so the action provider attaches it later.
                        View actionsView = LayoutInflater.from(getContext()).inflate(R.layout.train_cancel_order_menu_item, null);
                        TextView itemTitle = (TextView) actionsView.findViewById(R.id.menu_item);
                        itemTitle.setText(childTicketTitle);
                        return actionsView;
                    }
                });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Does not check which item was chosen: every call opens the child-ticket explanation page
        // and returns true.
        String title = getString(R.string.train_passenger_child_ticket);
        String url = "http://file.example/huochepiao/travel/page/policy/ChildTicketExplain.html?v=2017101701";
        HtmlLocalActivity.start(this, title, url);
        return true;
    }
}
