/*
 * Holds the result of a successful login: identity and contact strings, binding, role and feature
 * flags, page and picture addresses, a token with its time, and nested lists of classes, linked
 * children, students with their own children, and roles. Every member is a plain getter and setter
 * with no checks, so each setter stores whatever it is given, null included, and no field is
 * derived from another. The outer class and each nested class are Serializable, so one instance
 * can be written with all of its lists in a single stream, provided the lists passed to the
 * setters are themselves serializable.
 */
package com.eldavik.gmp.zhxy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描 述：用户登录成功后返回的对象
 */
public class LoginUserResult implements Serializable, Cloneable {

    /**
     * A fixed serialVersionUID keeps instances written earlier readable after compatible changes
     * to this class; the nested classes declare none, so Java derives theirs from their structure,
     * and changing a nested class breaks reading its older serialized form.
     */
    private static final long serialVersionUID = 1L;

    /**
     * An int here while LocationMessageInfo keeps userId as a long, so passing it there widens
     * without loss; like every int field in this class it reads 0 until set, which cannot be told
     * apart from a real 0.
     */
    private int userId;
    private String name;
    private String cerno;
    private String nickName;
    private String mobile;
    private String usersn;
    private String telephoneModel;
    /**
     * 角色
     */
    private String role;
    /**
     * app登录账号
     */
    private String account;
    private String payPassword;
    private String custompic;
    /**
     * 是否绑定了一卡通
     */
    private boolean bindCard;
    /**
     * 是否绑定了手机
     */
    private boolean bindMobile;
    /**
     * Kept apart from bindCard and set only by setIsBindEcard; since the name already starts with
     * is, its getter becomes isIsBindEcard.
     */
    private boolean isBindEcard;
    /**
     * 登录次数
     */
    private int loginNum;

    private String lastLoginTime;
    private boolean enable;
    private int customerId;
    private int customId;
    private String customName;
    private String schoolFlashPicURL;
    private String customCode;
    private String userCoverPic;
    /**
     * Its getter is isIscoverPhoto, formed by putting is in front of the field name as written.
     */
    private boolean iscoverPhoto;
    private String version;
    private boolean bindStu;
    /**
     * Held as an int rather than a boolean, with getIsLineCard and setIsLineCard as its accessors;
     * the class gives no meaning to its values.
     */
    private int isLineCard;
    private String dpcode;
    private String scoreTaskUrl;
    private String token;
    /**
     * Stored as a plain string; nothing in this class parses it or compares it with the current
     * time.
     */
    private String tokenTime;
    private int childId;
    private boolean soundNotice;

    private int type;
    private String createStamp;
    private String updateStamp;

    /**
     * 班级列表
     */
    private List<ClassListBean> classList;
    /**
     * 关联孩子列表
     */
    private List<ChildListBean> childList;
    /**
     * Entries are StudentBean objects, each with its own nested children list; this and the other
     * three lists stay null until their setters run, so callers must check before iterating.
     */
    private List<StudentBean> student;
    /**
     * Separate from the studentId fields inside StudentBean and RoleListBean; no code here keeps
     * them in step.
     */
    private int studentId;
    /**
     * 是否拥有教师或者家长角色
     */
    private boolean isHaveTeacherParentRole;
    /**
     * 是否拥有VIP角色
     */
    private boolean vip;
    private boolean checkNickname;
    private boolean caskDesk;

    private boolean online;
    private boolean customavatar;
    /**
     * 一卡通H5页面地址
     */
    private String ecardH5Url;
    private boolean hasRecharge;
    /**
     * 绑定ecard的入口名称
     */
    private String bindEcardTitle;
    /**
     * 支付URL
     */
    private String payUrl;
    /**
     * 发现页面地址
     */
    private String foundUrl;
    /**
     * 一卡通更多页地址
     */
    private String moreEcardH5Url;
    /**
     * 一卡通版本
     */
    private String eCardVersion;
    /**
     * 一键支付菜单
     */
    private boolean oneKeyPayMenu;
    /**
     * 完整度
     */
    private int completeness;
    private String customPicPath;
    /**
     * 学校闪屏图路经
     */
    private String schoolFlashPicPath;
    /**
     * 是否实名认证
     */
    private boolean realName;

    /**
     * 角色列表
     */
    private List<RoleListBean> roleList;

    /**
     * Stored next to completeness with no relation enforced between the two values.
     */
    private int completeType;


    /**
     * 邮箱状态
     */
    private boolean eamilStatus;

    /**
     * 是否实名验证
     */
    private boolean isRealName;

    private int deptId;
    /**
     * The only String field given an initial value: it starts as an empty string while every other
     * String here starts null, so it stays non-null until setUidCookie passes null.
     */
    private String uidCookie = "";

    public String getAccount() {
        return account;
    }

    public String getBindEcardTitle() {
        return bindEcardTitle;
    }

    public String getCerno() {
        return cerno;
    }

    public int getChildId() {
        return childId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result are seen by
     * every other holder of this object; returns null if setChildList was never called.
     */
    public List<ChildListBean> getChildList() {
        return childList;
    }

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public int getCompleteType() {
        return completeType;
    }

    public int getCompleteness() {
        return completeness;
    }

    public String getCreateStamp() {
        return createStamp;
    }

    public String getCustomCode() {
        return customCode;
    }

    public int getCustomId() {
        return customId;
    }

    public String getCustomName() {
        return customName;
    }

    public String getCustomPicPath() {
        return customPicPath;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustompic() {
        return custompic;
    }

    public int getDeptId() {
        return deptId;
    }

    public String getDpcode() {
        return dpcode;
    }

    /**
     * The field eCardVersion maps to getECardVersion and setECardVersion, with the leading e
     * capitalized in the accessor names.
     */
    public String getECardVersion() {
        return eCardVersion;
    }

    public String getEcardH5Url() {
        return ecardH5Url;
    }

    public String getFoundUrl() {
        return foundUrl;
    }

    public int getIsLineCard() {
        return isLineCard;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public int getLoginNum() {
        return loginNum;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoreEcardH5Url() {
        return moreEcardH5Url;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getPayUrl() {
        return payUrl;
    }


    public String getRole() {
        return role;
    }

    public List<RoleListBean> getRoleList() {
        return roleList;
    }

    public String getSchoolFlashPicPath() {
        return schoolFlashPicPath;
    }

    public String getSchoolFlashPicURL() {
        return schoolFlashPicURL;
    }

    public String getScoreTaskUrl() {
        return scoreTaskUrl;
    }

    /**
     * Same reference behaviour as getChildList: the list passed to setStudent, or null if none was
     * set.
     */
    public List<StudentBean> getStudent() {
        return student;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getTelephoneModel() {
        return telephoneModel;
    }

    public String getToken() {
        return token;
    }

    public String getTokenTime() {
        return tokenTime;
    }

    public int getType() {
        return type;
    }

    public String getUidCookie() {
        return uidCookie;
    }

    public String getUpdateStamp() {
        return updateStamp;
    }

    public String getUserCoverPic() {
        return userCoverPic;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsersn() {
        return usersn;
    }

    public String getVersion() {
        return version;
    }

    public boolean isBindCard() {
        return bindCard;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public boolean isBindStu() {
        return bindStu;
    }

    public boolean isCaskDesk() {
        return caskDesk;
    }

    public boolean isCheckNickname() {
        return checkNickname;
    }

    public boolean isCustomavatar() {
        return customavatar;
    }

    public boolean isEamilStatus() {
        return eamilStatus;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isHasRecharge() {
        return hasRecharge;
    }

    public boolean isIsBindEcard() {
        return isBindEcard;
    }

    /**
     * Reads isHaveTeacherParentRole; because the field name starts with is, the getter is
     * isIsHaveTeacherParentRole and the setter setIsHaveTeacherParentRole.
     */
    public boolean isIsHaveTeacherParentRole() {
        return isHaveTeacherParentRole;
    }

    /**
     * Reads the isRealName field, which is distinct from the realName field read by isRealName();
     * each has its own setter, so the two flags can differ and callers must pick the one they
     * mean.
     */
    public boolean isIsRealName() {
        return isRealName;
    }

    public boolean isIscoverPhoto() {
        return iscoverPhoto;
    }

    public boolean isOneKeyPayMenu() {
        return oneKeyPayMenu;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Reads realName, not isRealName; see isIsRealName.
     */
    public boolean isRealName() {
        return realName;
    }

    public boolean isSoundNotice() {
        return soundNotice;
    }

    public boolean isVip() {
        return vip;
    }



    public void setAccount(String account) {
        this.account = account;
    }

    public void setBindCard(boolean bindCard) {
        this.bindCard = bindCard;
    }

    public void setBindEcardTitle(String bindEcardTitle) {
        this.bindEcardTitle = bindEcardTitle;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setBindStu(boolean bindStu) {
        this.bindStu = bindStu;
    }

    public void setCaskDesk(boolean caskDesk) {
        this.caskDesk = caskDesk;
    }

    public void setCerno(String cerno) {
        this.cerno = cerno;
    }

    public void setCheckNickname(boolean checkNickname) {
        this.checkNickname = checkNickname;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    /**
     * Stores the caller's list reference, so later edits the caller makes to that list show
     * through getChildList; passing null puts the field back to its unset state.
     */
    public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
    }

    public void setClassList(List<ClassListBean> classList) {
        this.classList = classList;
    }

    public void setCompleteType(int completeType) {
        this.completeType = completeType;
    }

    public void setCompleteness(int completeness) {
        this.completeness = completeness;
    }

    public void setCreateStamp(String createStamp) {
        this.createStamp = createStamp;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomPicPath(String customPicPath) {
        this.customPicPath = customPicPath;
    }

    public void setCustomavatar(boolean customavatar) {
        this.customavatar = customavatar;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setCustompic(String custompic) {
        this.custompic = custompic;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public void setDpcode(String dpcode) {
        this.dpcode = dpcode;
    }

    public void setECardVersion(String eCardVersion) {
        this.eCardVersion = eCardVersion;
    }

    public void setEamilStatus(boolean eamilStatus) {
        this.eamilStatus = eamilStatus;
    }

    public void setEcardH5Url(String ecardH5Url) {
        this.ecardH5Url = ecardH5Url;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setFoundUrl(String foundUrl) {
        this.foundUrl = foundUrl;
    }

    public void setHasRecharge(boolean hasRecharge) {
        this.hasRecharge = hasRecharge;
    }

    public void setIsBindEcard(boolean isBindEcard) {
        this.isBindEcard = isBindEcard;
    }

    public void setIsHaveTeacherParentRole(boolean isHaveTeacherParentRole) {
        this.isHaveTeacherParentRole = isHaveTeacherParentRole;
    }

    public void setIsLineCard(int isLineCard) {
        this.isLineCard = isLineCard;
    }

    public void setIsRealName(boolean isRealName) {
        this.isRealName = isRealName;
    }

    public void setIscoverPhoto(boolean iscoverPhoto) {
        this.iscoverPhoto = iscoverPhoto;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLoginNum(int loginNum) {
        this.loginNum = loginNum;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoreEcardH5Url(String moreEcardH5Url) {
        this.moreEcardH5Url = moreEcardH5Url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOneKeyPayMenu(boolean oneKeyPayMenu) {
        this.oneKeyPayMenu = oneKeyPayMenu;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoleList(List<RoleListBean> roleList) {
        this.roleList = roleList;
    }

    public void setSchoolFlashPicPath(String schoolFlashPicPath) {
        this.schoolFlashPicPath = schoolFlashPicPath;
    }

    public void setSchoolFlashPicURL(String schoolFlashPicURL) {
        this.schoolFlashPicURL = schoolFlashPicURL;
    }

    public void setScoreTaskUrl(String scoreTaskUrl) {
        this.scoreTaskUrl = scoreTaskUrl;
    }

    public void setSoundNotice(boolean soundNotice) {
        this.soundNotice = soundNotice;
    }

    public void setStudent(List<StudentBean> student) {
        this.student = student;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setTelephoneModel(String telephoneModel) {
        this.telephoneModel = telephoneModel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenTime(String tokenTime) {
        this.tokenTime = tokenTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Passing null replaces the empty-string default, so getUidCookie can then return null.
     */
    public void setUidCookie(String uidCookie) {
        this.uidCookie = uidCookie;
    }

    public void setUpdateStamp(String updateStamp) {
        this.updateStamp = updateStamp;
    }

    public void setUserCoverPic(String userCoverPic) {
        this.userCoverPic = userCoverPic;
    }

    /**
     * Accepts any int, including 0 and negatives; no range is checked.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsersn(String usersn) {
        this.usersn = usersn;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * 班级
     */
    public static class ClassListBean implements Serializable {
        private String className;
        private int classId;
        /**
         * Starts false for each new bean; only setSelectFlag changes it, and no code here keeps
         * one entry selected across the list.
         */
        private boolean selectFlag;

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public boolean isSelectFlag() {
            return selectFlag;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setSelectFlag(boolean selectFlag) {
            this.selectFlag = selectFlag;
        }
    }

    /**
     * 孩子 -- 关联孩子
     */
    public static class ChildListBean implements Serializable {
        /**
         * No code ties this to the outer childId or to ChildrenBean.childId; each is set on its
         * own.
         */
        private int childId;
        private String childName;
        private String childPic;
        private String relation;
        /**
         * Kept next to the relation string with no check that the two agree.
         */
        private int relationId;
        private boolean selectFlag;

        public int getChildId() {
            return childId;
        }

        public String getChildName() {
            return childName;
        }

        public String getChildPic() {
            return childPic;
        }

        public String getRelation() {
            return relation;
        }

        public int getRelationId() {
            return relationId;
        }

        public boolean isSelectFlag() {
            return selectFlag;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public void setChildPic(String childPic) {
            this.childPic = childPic;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public void setSelectFlag(boolean selectFlag) {
            this.selectFlag = selectFlag;
        }
    }

    /**
     * One entry of the outer student list; it carries its own children list, which like the outer
     * lists is null until setChildren is called and is returned as the same reference it was set
     * with.
     */
    public static class StudentBean implements Serializable {
        private int studentId;
        private String name;
        private String sex;
        /**
         * The underscore is kept in the name, so its accessors are getPhoto_path and
         * setPhoto_path.
         */
        private String photo_path;
        private String mobile;
        private int type;
        private int customerId;
        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getPhoto_path() {
            return photo_path;
        }

        public String getSex() {
            return sex;
        }

        public int getStudentId() {
            return studentId;
        }

        public int getType() {
            return type;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoto_path(String photo_path) {
            this.photo_path = photo_path;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * A static class nested in StudentBean, written as
         * LoginUserResult.StudentBean.ChildrenBean from outside; being static, an instance needs
         * no enclosing StudentBean and holds no reference to one.
         */
        public static class ChildrenBean implements Serializable {
            private int childId;
            private String name;
            private String sex;
            private String photo_path;
            private int type;
            private int customerId;
            /**
             * Separate from ChildListBean's relation and relationId; this class has no numeric
             * counterpart for it.
             */
            private String relationship;
            private boolean isHeadTeacher;
            /**
             * Only a name is held here; the numeric deptId exists only on the outer class.
             */
            private String deptName;

            public int getChildId() {
                return childId;
            }

            public int getCustomerId() {
                return customerId;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getName() {
                return name;
            }

            public String getPhoto_path() {
                return photo_path;
            }

            public String getRelationship() {
                return relationship;
            }

            public String getSex() {
                return sex;
            }

            public int getType() {
                return type;
            }

            public boolean isIsHeadTeacher() {
                return isHeadTeacher;
            }

            public void setChildId(int childId) {
                this.childId = childId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public void setIsHeadTeacher(boolean headTeacher) {
                // The parameter headTeacher differs from the field name, so this assignment
                // reaches the field without this.; the matching getter is isIsHeadTeacher.
                isHeadTeacher = headTeacher;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhoto_path(String photo_path) {
                this.photo_path = photo_path;
            }

            public void setRelationship(String relationship) {
                this.relationship = relationship;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * 角色
     */
    public static class RoleListBean implements Serializable {
        /**
         * An int here, whereas the outer role field is a String; nothing in the class converts
         * between the two.
         */
        private int role;
        private String roleName;
        private int studentId;
        /**
         * Defaults to false and changes only through setRoleFlag.
         */
        private boolean roleFlag;

        public int getRole() {
            return role;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getStudentId() {
            return studentId;
        }

        public boolean isRoleFlag() {
            return roleFlag;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setRoleFlag(boolean roleFlag) {
            this.roleFlag = roleFlag;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }
    }
}
