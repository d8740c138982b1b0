package org.mozilla.javascript;

import kd.bos.script.log.KScriptLogable;

/**
 * 
 * 用于多jar包合并处理的rhino代码。
 *
 */
public class KRepackRhino implements KScriptLogable {

}
