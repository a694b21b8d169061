/*
 * Shared string names for the template language: namespace prefixes, prefixed tpl: attribute
 * names, system variable names, and the local names of elements and attributes that actions read.
 * Classes implement this interface to use the names unqualified; for example, IncludeAction reads
 * TYPE_NAME and compares the result with TEMPLATE and TEXT.
 */
package edu.valtarix.model.bean.action.odb881.spi;

public interface TplConstants {

    String C_PREFIX = "c"; //empress's common tags 
    String X_PREFIX = "x"; //empress's extend tags
    String TPL_PREFIX = "tpl"; //empress's template tags
    String LOADER = "loader";
    String VALIDATE = "validate";
    /**
     * Both names are built from LOADER, so LOADER_PREFIX is "loader:" and LOADER_CLASS_NAME is
     * "loader:class".
     */
    String LOADER_PREFIX = LOADER + ":";
    String LOADER_CLASS_NAME = LOADER_PREFIX + "class";

    String CP_PREFIX = "cp";
    String O_PREFIX = "o";

    String TPL_ACTION_PART = "_tplActionPart";

    /**
     * The qualified forms are built by concatenation: TPL_NS_PREFIX is "tpl:" and CP_NS_PREFIX is
     * "cp:".
     */
    String TPL_NS_PREFIX = TPL_PREFIX + ":";
    String CP_NS_PREFIX = CP_PREFIX + ":";
    String XMLNS_PREFIX = "xmlns:";
    String TPL_NOTAG = TPL_NS_PREFIX + "notag";
    String DS_META = "dsMeta";
    String PARSER = "parser";
    String FROM_NODE = "fromNode";
    /**
     * CORE_DIV_NAME is "c:div". DataSourceAction compares node names with it to choose between
     * setting the node value and setting a value attribute.
     */
    String CORE_DIV_NAME = C_PREFIX + ":div";
    String DEFAULT = "default";
    String EXPR_PREFIX = "expr_";
    String TPL_XDECORATOR = "tpl:xdecorator";
    /**
     * TPL_LOCAL_SCOPE is the prefixed form that IncludeAction reads as its scope flag; a bare
     * "localScope" attribute is only logged as an error there.
     */
    String TPL_LOCAL_SCOPE = "tpl:localScope";
    /**
     * DataSourceAction consumes this attribute, and TPL_TAG_NAME ("tpl:tag") is the attribute that
     * TagNameAction turns into the node name.
     */
    String TPL_DATA_SOURCE = "tpl:dataSource";
    String TPL_TAG_NAME = "tpl:tag";
    String TPL_SRC = "tpl:src";
    String TPL_IGNORE = "tpl:ignore";
    String TPL_INTERNAL = "tpl:internal";
    String TPL_INLINED = "tpl:inlined";
    String TPL_ONCE = "tpl:once";
    String TPL_DEFINE = "tpl:define";
    String TPL_INIT = "tpl:init";
    String TPL_ARGS = "tpl:args";
    String TPL_META = "tpl:meta";
    String TPL_APPEND_ATTRIBUTES = "tpl:appendAttributes";
    String TPL_OVERRIDE_ATTRIBUTES = "tpl:overrideAttributes";
    String DEMAND_CHILD = "demandChild";
    String OTHER_CHILD = "otherChild";
    String ANY_SUFFIX = ":*";

    /**
     * System variable names. Every one except SYS_VAR_THIS_OBJ starts with "$".
     */
    String SYS_VAR_CONTEXT = "$context";
    String SYS_VAR_ARGS = "$args";
    String SYS_VAR_TRANSIENT_VARS = "$transientVars";
    String SYS_VAR_THIS_OBJ = "thisObj";
    String SYS_VAR_OUT = "$out";
    String LOCAL_SCOPE = "localScope";

    //elements (local name)
    String RT = "rt";
    String ALLOW_CREATE = "allowCreate";
    String ACTION = "action";
    String APPLY = "apply";
    String ARGS = "args";
    String ASSERT = "assert";
    String BASE = "base";
    String BASE_PATH = "basePath";
    String BEAN = "bean";
    /**
     * BeanAction expects its map of named loaders under this builder attribute key. GLOBAL,
     * further down, is its default loader name and means no named loader.
     */
    String BEAN_LOADERS = "beanLoaders";
    /**
     * BSH is ScriptAction's default language.
     */
    String BSH = "bsh";
    String BEGIN = "begin";
    String BODY_TAG = "bodyTag";
    String CALL = "call";
    String CALLER = "caller";
    String CAN_NAME = "can"; //can Collection[key]
    String CATCH = "catch";
    String CATEGORY = "category"; //log 
    String CHANGE = "change";
    String CHECK = "check";
    String CHOOSE = "choose";
    String CLASS_ATTR = "class";
    String COLLECT = "collect";
    String COMPILE = "compile";
    String COMPILE_BODY = "compileBody";
    String COMPOSITE = "composite";
    String CONDITION = "condition";
    String CONDITION_TAG = "conditionTag";
    String CONTEXT = "context";
    String COUNTER = "counter";
    String DATA = "data";
    String DB = "db";
    String DECORATOR = "decorator";
    String DEBUG = "debug";
    /**
     * This has the same value as DEFAULT, so both constants match the same name.
     */
    String DEFAULT_CASE = "default"; //switch
    String DELAY = "delay";

    String DEMAND_ARGS = "demandArgs";
    String DEMAND_CP_ARGS = "demandCpArgs";
    String DESTRUCT = "destruct";
    String DESTRUCTOR = "destructor";
    String DIV = "div";
    String DUMP = "dump";
    String DWINFO = "dwinfo"; //test
    String DYNAMIC = "dynamic";
    String EJB = "ejb";
    String END = "end"; //substring 
    String ERROR = "error";
    String ERROR_CODE = "errorCode";
    String ESCAPE_XML = "escapeXml";
    String EXCEPTION = "exception";
    String EXIT = "exit";
    String EXPAND = "expand";
    String EXPR = "expr";
    String EXT = "ext";
    String EXTERNAL = "external";
    String EXTEND = "extend";

    String EVAL = "eval";
    String EVENT = "event";
    String FALSE = "false";
    String FATAL = "fatal";
    String FILE = "file";
    String FILTER = "filter";
    String FINAL = "final";
    String FOR_EACH = "forEach";
    String FUNCTION_NAME = "function";
    String GLOBAL = "global";
    String HAS_NEXT = "hasNext";
    String HOLDER = "holder";
    /**
     * HrefAction's shared instance both reads and writes this attribute.
     */
    String HREF = "href";
    String ID = "id";
    String IF = "if";
    String IGNORE = "ignore";
    String IGNORE_UNKNOWN = "ignoreUnknown";
    String IIF = "iif";
    String IMPLEMENTS = "implements";
    String IMPORT = "import";
    String IMPORT_VARS = "importVars";
    String IMPORT_CP_VARS = "importCpVars";
    String INCLUDE = "include";
    String INDEX = "index";
    String INFO = "info";
    String INHERIT_PARAMS = "inheritParams";
    String INLINED = "inlined";
    String INSERT = "insert";
    String INTERNAL = "internal";
    String INVOKE = "invoke";
    String ITEMS = "items";
    String ITERATOR = "iterator";
    String JNDI = "jndi";
    String LABEL = "label";
    String LANGUAGE = "language";
    String LIB = "lib";
    String LOAD = "load";
    String LOCK = "lock";
    /**
     * This is an alias of LOADER, so the loader tag and the loader attribute share one name.
     */
    String LOADER_TAG = LOADER;
    String LOG = "log";
    String LOOP = "loop";
    String JAVASCRIPT = "javascript";
    String JUXTAPOSE = "juxtapose";

    String OTHERWISE = "otherwise";
    String MATCH = "match";
    String MESSAGE = "message";
    String META = "meta";
    String MULTIPLIER = "multiplier";

    String NAME = "name";
    String NAMESPACE = "namespace";
    String NODE = "node";
    String NODECORATOR = "nodecorator";
    String NO_INIT = "no_init";
    String NULL = "null";
    String OBJECT = "object";
    String ONCE = "once";
    String ON_METHOD = "on-method";
    String ONLY_BODY = "onlyBody";
    String OTHER_ARGS = "otherArgs";
    String OTHER_CP_ARGS = "otherCpArgs";
    String OUT = "out";
    String OVERRIDE = "override";

    String PAGE = "page";
    String PARAM = "param";
    String PATH = "path";
    String PATTERN = "pattern";
    String POSITION = "position";
    String PRINT = "print";
    String PROC = "proc";
    String PROPERTY = "property";
    String PUBLIC_ATTR = "public";

    String RANGE = "range";
    String REGISTER = "register";
    String REMOVE = "remove";
    String RESULT_TYPE = "resultType";
    String RETURN_VALUE = "returnValue";
    String ROOT = "root";
    String RUN = "run";

    String SET = "set";
    String SYNCHRONIZED = "synchronized"; //修饰变量或属性
    String REAL = "real";
    String REDIRECT = "redirect";
    String RESULT = "result";
    String RULE_SET = "ruleSet";

    String SCOPE = "scope";
    /**
     * ScriptAction builds a script's registration key by joining this, a colon and the script's
     * absolute path; for example, path /x gives "script:/x".
     */
    String SCRIPT = "script";
    String SEALED = "sealed";
    String SIMPLE_TAG = "simpleTag";
    String SKIP = "@skip";
    /**
     * IncludeAction strips SRC, CHANGE and TYPE_NAME before building its argument map.
     */
    String SRC = "src";
    String STEP = "step";
    String SWITCH = "switch";
    /**
     * This is an alias of SYNCHRONIZED, so the block element and the modifier share the name
     * "synchronized".
     */
    String SYNCHRONIZED_BLOCK = SYNCHRONIZED;

    String TAG = "tag";
    String TAG_BODY = "tagBody";
    String TARGET = "target";
    /**
     * TEMPLATE is IncludeAction's default type. TEXT selects plain text loading, and any other
     * value goes to loadOther.
     */
    String TEMPLATE = "template";
    String TEXT = "text";
    String TEXT_NODE_NAME = "#text";
    String TEST = "test";
    String THROW = "throw";
    String TILE = "tile";
    String TIMEOUT = "timeout";
    String TIME_ZONE = "timeZone";
    String TO_LABEL = "toLabel";
    String TRACE = "trace";
    String TRANSFORM = "transform";
    String TRANSIENT_VARS = "transientVars";
    String TREE_WALK = "treeWalk";
    String TRUE = "true";
    /**
     * TYPE_NAME is the "type" attribute. It appears in the include and var attribute lists.
     */
    String TYPE_NAME = "type";
    String TYPES = "types";

    String UNREGISTER = "unregister";
    String URL = "url";
    String USE_EL = "useEL";

    String VALUE = "value";
    String VAR = "var";
    /**
     * VARS and TYPES are parallel lists on a script tag, and they must have equal counts when both
     * are given.
     */
    String VARS = "vars";
    String VAR_READER = "varReader";
    String VAR_STATUS = "varStatus";
    String VIRTUAL = "virtual";

    String WALKER = "walker";
    String NO_ROOT = "noRoot";
    String WARN = "warn";
    String WHEN = "when";
    /**
     * C_WHEN is the prefixed "c:when" form of WHEN.
     */
    String C_WHEN = C_PREFIX + ":when";
    String WHILE = "while";

    String XML = "xml";
    /**
     * XSLT names the include attribute whose stylesheet path is used when loading the template.
     */
    String XSLT = "xslt";
    String XML_SYSTEM_ID = "xmlSystemId";
    String XSLT_SYSTEM_ID = "xsltSystemId";
}
