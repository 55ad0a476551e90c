/*
 * Serves a server-side file or directory as an HTTP download. Parameters come from a serialized
 * Map in the request body, whose classes resolveClass limits to a short list. If that read fails,
 * they come from request parameters instead. The canonical path must pass canDownload, which
 * checks Excludes and Includes patterns from every META-INF/download-filter.xml on the classpath
 * and then the server work and application config directories. The file is copied or zipped into a
 * fresh millisecond-named directory under the work dir's "download" folder, streamed out, and then
 * deleted with its directory.
 */
package com.peldelia.access.http.impl.processor;

import com.allavan.access.http.IProcessor;
import com.allavan.infra.config.Configuration;
import com.allavan.runtime.core.ApplicationContext;
import com.allavan.runtime.core.TraceLoggerFactory;
import com.allavan.system.logging.Logger;
import com.allavan.system.utility.FileUtil;
import com.allavan.system.utility.FilenameUtil;
import com.allavan.system.utility.StringUtil;
import com.allavan.system.utility.ZipUtil;
import com.peldelia.ext.access.http.ExceptionObject;
import com.peldelia.ext.access.http.ResourceUtil;
import com.peldelia.ext.system.embedded.EmbeddedSystemCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;

public class DownloadProcessor implements IProcessor
{
     private static Logger log = TraceLoggerFactory.getLogger(DownloadProcessor.class);
     
    /**
     * Filled lazily by getDownloadConfigurations; while it is null or empty, each call scans the
     * classpath again.
     */
    static Configuration[]  dowloadFilterConfigs = null;

    /**
     * Only these class names may be deserialized; any other class in the stream makes readObject
     * throw InvalidClassException, which sends process to the request-parameter path.
     */
    private static final Set<String> PARAM_MAP_CLASSES = new HashSet<String>(Arrays.asList(
            "java.util.HashMap", "java.util.LinkedHashMap", "java.util.Hashtable",
            "java.util.TreeMap", "java.util.Properties", "java.lang.String"));
     
    // 属性
    private String requestSuffix;
    /**
     * 加载下载过滤的XML配置文件
     */
    static 
    {
        // Loads the filter configurations once when the class is first initialized.
        getDownloadConfigurations();
    }
    
    private static Configuration[] getDownloadConfigurations(){      
        // The outer check skips locking once configs are loaded; the inner check under the class
        // lock stops two threads from loading at the same time.
        if(dowloadFilterConfigs == null || dowloadFilterConfigs.length == 0){
            synchronized (DownloadProcessor.class){  
                if(dowloadFilterConfigs == null || dowloadFilterConfigs.length == 0){
                    try
                    {
                        // getResources returns every matching resource across all jars, and each
                        // one that parses adds one Configuration.
                        Enumeration<URL> configUrls = DownloadProcessor.class.getClassLoader().getResources("META-INF/download-filter.xml");
                        List<Configuration> configList = new ArrayList<Configuration>();
                        while (configUrls != null && configUrls.hasMoreElements())
                        {
                            InputStream stream = null;
                            try
                            {
                                stream = configUrls.nextElement().openStream();                                
                                // A resource that fails to open or parse is logged at debug and
                                // skipped, while the rest still load.
                                configList.add(Configuration.initConfiguration(stream));                                
                            }
                            catch (Throwable t)
                            {
                                log.debug(t);
                            }
                            finally
                            {
                                try
                                {
                                    if (stream != null)
                                    {
                                        stream.close();
                                    }
                                }
                                catch (Throwable t)
                                {
                                    // ignore
                                }
                            }
                        }       
                        // With no resources this is an empty array, so the next call will scan
                        // again.
                        dowloadFilterConfigs = configList.toArray(new Configuration[0]);
                    }
                    catch (Throwable t)
                    {
                        log.debug(t);
                    }
                }
            }
        }
        return dowloadFilterConfigs;

    }
    /**
     * Configurations are checked in classpath order, and the first match decides. A path matching
     * an exclude in a configuration is denied before that configuration's includes are read. A
     * path included by an earlier configuration is allowed even if a later one excludes it. With
     * no match, only paths under the work or config directory are allowed.
     */
    private static boolean canDownload(String downloadFilePath) throws IOException{
        // 先解析出真实路径（去掉 .. 等），再把window的\ 换位/
        downloadFilePath = FilenameUtil.normalizeInUnixStyle(new File(downloadFilePath).getCanonicalPath());
        if(getDownloadConfigurations()!=null){
            for(Configuration configuration : getDownloadConfigurations()){
                String excludes = configuration.getConfigValue("Manager", "Filter", "Excludes");
                if(StringUtil.isNotNullAndBlank(excludes)){
                    // A comma-separated list; entries that are blank after trimming are skipped,
                    // so "a, ,b" yields two patterns.
                    String[] excludeArray = excludes.split(",");
                    for(String exclude : excludeArray){
                        exclude = exclude.trim();
                        if(exclude.length() == 0){
                            continue;
                        } 
                        if(MatchUtil.matchPath(exclude,downloadFilePath)){
                            return false;
                        }
                        
                    }
                }
                String includes = configuration.getConfigValue("Manager", "Filter", "Includes");
                if(StringUtil.isNotNullAndBlank(includes)){
                    String[] includeArray = includes.split(",");
                    for(String include : includeArray){
                        include = include.trim();
                        if(include.length() == 0){
                            continue;
                        } 
                        if(MatchUtil.matchPath(include,downloadFilePath)){
                            return true;
                        }
                    }
                }            
            }
        }
        
        // 默认设置是 /work /config目录下的可以被下载
        if(new File(downloadFilePath).toPath().startsWith(new File(EmbeddedSystemCache.getInstance().getServerWorkDir()).getCanonicalFile().toPath())){
            return true;
        }
        if(new File(downloadFilePath).toPath().startsWith(new File(ApplicationContext.getInstance().getApplicationConfigPath()).getCanonicalFile().toPath())){
            return true;
        }

        return false;
    }

    /**
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @exception IOException
     * @exception ServletException
     */
    public void process(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        String downloadFile = null;
        String outputFileName = null;
        String includes = null;
        String excludes = null;
        // A value other than "false", including null when the key is missing, leads to zipping.
        String needZip = "true";
        ObjectInputStream inObject = null;
        try{
            Map paramMap = null;
            try
            {
                inObject = new ObjectInputStream(request.getInputStream()) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!PARAM_MAP_CLASSES.contains(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unsupported class for download parameters");
                        }
                        return super.resolveClass(desc);
                    }
                };
                // A body that is not a serialized Map, such as an empty one or the wrong type,
                // throws here. The catch then reads the same five names as request parameters.
                paramMap = (Map)inObject.readObject();     
                downloadFile = (String) paramMap.get("DownloadFile");
                outputFileName = (String) paramMap.get("OutputFileName");
                includes = (String) paramMap.get("Includes");
                excludes = (String) paramMap.get("Excludes");
                needZip = (String) paramMap.get("NeedZip");
            }      
            catch (Throwable t)
            {
                try
                {
                    downloadFile = request.getParameter("DownloadFile");
                    outputFileName = request.getParameter("OutputFileName");
                    includes = request.getParameter("Includes");
                    excludes = request.getParameter("Excludes");
                    needZip = request.getParameter("NeedZip");
                }      
                catch (Throwable t1)
                {
                    log.debug(t);
                }
            }
        }finally{
            try
            {   
                if(inObject!=null){
                    inObject.close();
                }                
            }
            catch (IOException e){ }
        }
        // Checked only after both sources have been tried, so a missing value in both leads to
        // IllegalArgumentException.
        if(StringUtil.isNullOrBlank(downloadFile)){
            throw new IllegalArgumentException("DownloadFile is null.");
        }
        // 输出文件名只取文件名部分，保证写在临时目录下
        outputFileName = FilenameUtils.getName(outputFileName);
      
        if (!canDownload(downloadFile))
        {
            throw new IllegalArgumentException(StringUtil.concat("File[",downloadFile,"] is not allowed to download."));
        }
      
        File downFileSrc = new File(downloadFile);
        File downLoadRealFile = null;
        // A plain file is copied as-is when NeedZip is "false" and zipped otherwise. A directory
        // is always zipped, filtered by includes and excludes. The default name is the source
        // name, with ".zip" added when zipped, e.g. "app.log" becomes "app.log.zip".
        if(downFileSrc.isFile()){
            if("false".equals(needZip)){             
                downLoadRealFile = new File(getTempDir(),(StringUtil.isNullOrBlank(outputFileName)?downFileSrc.getName():outputFileName));
                FileUtil.copyFile(downFileSrc,downLoadRealFile);
            }else{
                downLoadRealFile = new File(getTempDir(),(StringUtil.isNullOrBlank(outputFileName)?(downFileSrc.getName()+".zip"):outputFileName));
                
                ZipUtil.zip(downFileSrc, downLoadRealFile);
            }
        }else{
            downLoadRealFile = new File(getTempDir(),(StringUtil.isNullOrBlank(outputFileName)?(downFileSrc.getName()+".zip"):outputFileName));
            ZipUtil.addFilesToZip(downLoadRealFile.getAbsolutePath(),downFileSrc.getAbsolutePath(), includes, excludes);
        }
        
        response.setContentType(ResourceUtil.getContentType(downLoadRealFile.getName()));
        try {
            // The name's GBK bytes are re-read as ISO-8859-1, so the header carries the raw GBK
            // bytes of the filename.
            response.setHeader("Content-disposition", "attachment; filename="
                    + new String(downLoadRealFile.getName().getBytes("GBK"),"ISO_8859_1" ));
        } catch (UnsupportedEncodingException e) {
            log.debug(e);
        }
        OutputStream out = null;
        FileInputStream in = null;
        try
        {
            out =response.getOutputStream();
            in = new FileInputStream(downLoadRealFile);
            byte[] bs = new byte[1024];
            int len = 0;
            // Copies in 1024-byte chunks until read returns -1.
            while((len = in.read(bs)) != -1){
                out.write(bs,0, len);
            }
            out.flush();
        }      
        catch (Throwable t)
        {
            // Errors while streaming are only logged, so the client may receive a truncated file.
            log.debug(t);
        }
        finally
        { 
            try
            {
                if(in!=null){
                    in.close();  
                }                
            }
            catch (IOException e){}
            try
            {
                if(out!=null){
                    out.close();
                }                
            }
            catch (IOException e){}
            try
            {
                // 删除临时文件
                downLoadRealFile.delete();
                // Deleting the file first leaves the millisecond directory empty, which it must be
                // for this delete to succeed.
                downLoadRealFile.getParentFile().delete();  //删除当前时间的目录
            }
            catch (Throwable t)
            {
             // Ignore
            }  
        }
    }
    
    /**
     * 获得临时文件目录
     * 
     * @return File
     */
    private static File getTempDir() {
        // Each call makes a directory named by the current millis under "<work>/download";
        // requests in the same millisecond share it.
        String serverWork = EmbeddedSystemCache.getInstance().getServerWorkDir();
        String tmpPath = serverWork + "/download";
        File tmpFile = new File(tmpPath, System.currentTimeMillis() + "");
        if (!tmpFile.exists()) {
            tmpFile.mkdirs();
        }
        return tmpFile;
    }

    /**
     * 获取 这个属性的值
     */
    public String getRequestSuffix() {
        return requestSuffix;
    }

    /**
     * 设置 这个属性的值
     */
    public void setRequestSuffix(String requestSuffix) {
        this.requestSuffix = requestSuffix;
    }

    public void processException(HttpServletRequest request,
            HttpServletResponse response, ExceptionObject exObj)
            throws IOException, ServletException {
        // Exceptions are not rendered; the throwable is rethrown wrapped in ServletException.
        throw new ServletException(exObj.getThrowable());        
    }

}
