/*
 * Base for publish screens built from optional sections chosen by a bit mask. On create, the mask
 * from the subclass's getConfigLayouts is tested against each known flag in a fixed order, and a
 * PublishSection is created for each set bit. Results from child activities go to the section
 * whose type equals the request code, and getConfigValue reads each section's data back as a
 * Bundle. The right title button is enabled only while every section named by getValidateConfig
 * has content. This is checked once on create and again for each PublishStateEvent, on the main
 * thread.
 */
package com.qualatec.cloudcampus.ui.common.publish;

import android.content.Intent;
import android.os.Bundle;

import com.fernandocejas.arrow.collect.Lists;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.model.PublishStateEvent;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.common.publish.section.PublishSection;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描    述: 发布模块基类 提供动态配置，根据传入的配置标志生成配置内容，各类 PublishSection 将作为 PublishActivity 的部分 提供相应的功能
 */
public abstract class BasePublishActivity extends TitleActivity {

    /**
     * Each flag is its own bit, so flags combine with |. A section's type is one of these values,
     * and the same value serves as the request code for that section's child activity.
     */
    public static final int Config_Class_Selected   = 1;        // 班级组选择
    public static final int Config_Receiver_Selected= 1<<1 ;    // 接收者选择
    public static final int Config_Text_Input       = 1<<2 ;    // 文字输入框
    public static final int Config_Photo_Input      = 1<<3 ;    // 图片输入
    public static final int Config_Record_Input     = 1<<4 ;    // 录音
    public static final int Config_Parent_Asis      = 1<<5;     // 家长可见
    public static final int Config_Read_Confirm     = 1<<6;     // 需确认阅读
    public static final int Config_Timer            = 1<<7;     // 定时发布
    public static final int Config_Hint             = 1<<8;     // 发布说明


    /**
     * 实现此方法，返回所需配置的公式，如：
     *  return Config_Class_Selected | Config_Text_Input | Config_Photo_Input | Config_Record_Input | Config_Hint;
     *  表示需要班级，输入，拍照，录音和提示。
     * @return 配置标志
     */
    public abstract int getConfigLayouts();


    private int configFlags = 0;
    private List<PublishSection> configItems = Lists.newArrayList();
    /**
     * The order of this list sets the order in which sections are created.
     */
    private List<Integer> allConfigFlags = Lists.newArrayList(Config_Class_Selected, Config_Receiver_Selected, Config_Text_Input, Config_Photo_Input, Config_Record_Input, Config_Parent_Asis,
                                               Config_Read_Confirm, Config_Timer, Config_Hint);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfig();
        // Sets the initial state of the right button. The event argument is not read, so null is
        // passed.
        enableRightClick(null);
    }

    private void loadConfig(){
        configFlags = getConfigLayouts();
        for(int type : allConfigFlags){
            // For example, a mask of 1|4 = 5 creates only the Class_Selected and Text_Input
            // sections.
            if((configFlags & type) != 0){
                configItems.add(PublishSection.createSection(this, type));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is matched against section types. A child screen must be started with
        // its section's flag as request code to reach that section; any other code is ignored.
        PublishSection section = findConfigItem(requestCode);
        if(section != null){
            section.handleResult(resultCode, data);
        }
    }

    private PublishSection findConfigItem(int type){
        for(PublishSection section : configItems){
            if(section.type == type)
                return section;
        }
        return null;
    }

    /**
     * Returns null when no section of that type was configured.
     */
    public Bundle getConfigValue(int type){
        PublishSection section = findConfigItem(type);
        return section != null ? section.collectData() : null;
    }


    /**
     * The default of 0 names no required section. enableRightClick then always enables the button,
     * and hasContent always returns false.
     */
    public int getValidateConfig(){
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enableRightClick(PublishStateEvent event){
        int validates = getValidateConfig();
        for(PublishSection section : configItems){
            // Disables the button at the first required section that is empty. For example, with
            // Text|Record required, text typed but no recording, the button is disabled.
            if((section.type & validates) != 0 && !section.hasContent()){
                setRightTextEnabled(false);
                return;
            }
        }
        setRightTextEnabled(true);
    }

    /**
     * Returns true as soon as any one required section has content, while enableRightClick needs
     * all of them.
     */
    public boolean hasContent(){
        int validates = getValidateConfig();
        for(PublishSection section : configItems){
            if((section.type & validates) != 0 && section.hasContent()){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onInitTitle() {
        setBackBtn();
    }



    @Override
    public int getContentView() {
        return R.layout.actiity_base_publish;
    }

    /**
     * 子类可修改提示字符串
     */
    public int getTextInputHint(){
        // 0 means the base class supplies no hint resource.
        return 0;
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }


    /**
     * 显示发布提示文字
     */
    public int getPublishHint(){
        return 0;
    }
}
