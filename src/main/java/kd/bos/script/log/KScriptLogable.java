package kd.bos.script.log;

/**
 * 脚本日志标记接口
 */
public interface KScriptLogable {

}
