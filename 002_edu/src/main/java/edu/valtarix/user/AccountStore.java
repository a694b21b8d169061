package edu.valtarix.user;

import java.util.List;

/**
 * 帐户信息库.
 */
public interface AccountStore {

    /**
     * 判断帐户,帐户ID是否存在
     *
     * @param strType  帐户类别
     * @param strValue 帐户ID
     * @return 是否存在
     */
    public boolean contains(String strType, String strValue);

    /**
     * 返回指定类型的帐户ID表
     *
     * @param strType 帐户类型
     * @param strKey  帐户ID
     * @return 帐户ID的列表
     */
    public List values(String strType, String strKey);

    /**
     * 添加帐户ID信息.
     *
     * @param strType  帐号类型
     * @param strKey   帐号ID
     * @param strValue 待添加的帐号
     * @return 是否添加成功
     */
    public boolean put(String strType, String strKey, String strValue);
}
