/*
 * Defines the main-page plugin module call. It sends an empty GetMainPluginModuleListReq and
 * accepts any non-null reply, and the request is not exempt from encryption. getDefaultResult
 * builds a full GetMainPluginModuleListRsp in code: three CourseModule entries of four Plugin
 * entries each, plus a url. It pauses briefly before returning that reply.
 */
package com.qualatec.cloudcampus.net.request;

import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.plugin.Count;
import com.qualatec.thrift.plugin.CountType;
import com.qualatec.thrift.plugin.CourseModule;
import com.qualatec.thrift.plugin.GetMainPluginModuleListReq;
import com.qualatec.thrift.plugin.GetMainPluginModuleListRsp;
import com.qualatec.thrift.plugin.Plugin;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

public class GetMainPluginModuleListRequest extends ApiRequest {

    public GetMainPluginModuleListRequest(Object... args) {
        super(args);
    }

    @Override
    public Command getCmdId() {
        return Command.Cmd_End;
    }

    @Override
    public String getRequestName() {
        return GetMainPluginModuleListReq.class.getSimpleName();
    }

    @Override
    public ByteBuffer encodeBody(Object... args) {
        // No arguments are read.
        GetMainPluginModuleListReq req = new GetMainPluginModuleListReq();
        return ThriftSerializer.serialize(req);
    }

    @Override
    public Class<? extends TBase> getResponseClass() {
        return GetMainPluginModuleListRsp.class;
    }

    @Override
    public boolean validateResponse(TBase result) {
        return result != null;
    }

    @Override
    public boolean isEncryptionExempt() {
        return false;
    }

    @Override
    public TBase getDefaultResult() {
        GetMainPluginModuleListRsp rsp = new GetMainPluginModuleListRsp();
        List<CourseModule> list = new ArrayList<CourseModule>();
        // The three passes give module 0 the special top layout. Modules 1 and 2 share the layout
        // in the else branch.
        for (int i = 0; i < 3; i++) {
            CourseModule module = new CourseModule();
            if (i == 0) {
                // Only module 0 gets a type ("top"); modules 1 and 2 leave type unset.
                module.setType("top");
                module.setTitle("顶部插件");
                List<Plugin> list1 = new ArrayList<Plugin>();
                // Each of the four top plugins shares the same key, new key and jump URL; only the
                // title suffix 0 to 3 differs.
                for (int i1 = 0; i1 < 4; i1++) {
                    Plugin plugin = new Plugin();
                    plugin.setTitle("top插件" + i1);
                    plugin.setKey("main.homework");
                    plugin.setContent("哈哈哈哈");
                    plugin.setNewKey("homework");
                    plugin.setJumpUrl("yxy://homework");
                    list1.add(plugin);
                    //角标
                    Count count = new Count();
                    count.setKey("main.homework");
                    count.setNewKey("homework");
                    // Every top plugin's count uses CountType_Dot with the same key pair as its
                    // plugin.
                    count.setType(CountType.CountType_Dot);
                    plugin.setCount(count);

                }
                module.setPluginList(list1);
            } else {
                module.setTitle("测试模块" + i);
                List<Plugin> list1 = new ArrayList<Plugin>();
                for (int i1 = 0; i1 < 4; i1++) {
                    // In modules 1 and 2, plugin 0 is the conversation entry with an empty key.
                    // Plugins 1 to 3 all point to the notice entry.
                    if (i1 == 0) {
                        Plugin plugin = new Plugin();
                        plugin.setTitle("测试聊天");
                        plugin.setContent("哈哈哈哈");
                        plugin.setKey("");
                        plugin.setNewKey("conversation");
                        plugin.setJumpUrl("yxy://mConversation");
                        list1.add(plugin);
                    } else {
                        Plugin plugin = new Plugin();
                        plugin.setTitle("主页插件" + i1);
                        plugin.setContent("哈哈哈哈");
                        plugin.setKey("main.notice");
                        plugin.setNewKey("notice");
                        plugin.setJumpUrl("yxy://notice");
                        list1.add(plugin);
                    }

                }
                module.setPluginList(list1);
            }


            list.add(module);
        }
        // The finished reply holds 3 modules × 4 plugins = 12 plugins.
        rsp.setModuleList(list);
        rsp.setUrl("http://www.baidu.com");
        try {
            // Sleeps 50 ms before returning. If interrupted, the stack trace is printed and the
            // reply is still returned.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return rsp;
    }
}
