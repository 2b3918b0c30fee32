/*
 * Application entry point that wires the Swing forms to the model objects through
 * java.util.Observable. main creates one instance of each model class, a GestorDocus with an empty
 * document list, and the maximized main window. It then builds every form around that same main
 * window and the same DocumentoReq. Some forms also receive a shared model object: CU goes to
 * jfrmECU and jfrmPaCU, PCU to jfrmECU, RI to jfrmDE and Ob to jfrmSO. Finally each model object
 * gets its form as an observer, so its notifying setters call that form back.
 */
package controlador;

import java.util.Observable;

import javax.swing.tree.MutableTreeNode;

import modelo.Actor;
import modelo.CasodeUso;
import modelo.DatoEspecifico;
import modelo.DocumentoReq;
import modelo.ExcepcionCU;
import modelo.GestorDocus;
import modelo.Objetivo;
import modelo.Organizacion;
import modelo.Parrafo;
import modelo.Participante;
import modelo.PasoCU;
import modelo.RequisitoFuncional;
import modelo.RequisitoInformacion;
import modelo.RequisitoNoFuncional;
import modelo.RequisitoRestriccion;
import modelo.Reunion;
import modelo.Subobjetivo;

import vista.jfrmActor;
import vista.jfrmCasodeUso;
import vista.jfrmDatoEspecifico;
import vista.jfrmDocumentoReq;
import vista.jfrmExcepcionCU;
import vista.jfrmObjetivo;
import vista.jfrmOrganizacion;
import vista.jfrmParrafo;
import vista.jfrmParticipante;
import vista.jfrmPaso;
import vista.jfrmPrincipal;
import vista.jfrmReqFuncional;
import vista.jfrmReqInformacion;
import vista.jfrmReqNoFuncional;
import vista.jfrmReqRestriccion;
import vista.jfrmReunion;
import vista.jfrmSubobjetivo;

public class Controlador extends Observable{

    public static void main(String[] args) {
        
        /*GESTIONAR LA VISUALIZACIÓN DE LOS COMPONENTES JFRAME*/
        
        String resultado = "";
        Actor actor= new Actor();
        CasodeUso CU = new CasodeUso();
        DatoEspecifico DE = new DatoEspecifico();
        DocumentoReq DReq = new DocumentoReq();
        ExcepcionCU ECU = new ExcepcionCU();
        Objetivo Ob = new Objetivo();
        Organizacion Org = new Organizacion();
        Participante Pa = new Participante();
        Parrafo Parr = new Parrafo();
        PasoCU PCU = new PasoCU();
        RequisitoFuncional RF = new RequisitoFuncional();
        RequisitoInformacion RI = new RequisitoInformacion();
        RequisitoNoFuncional RNF = new RequisitoNoFuncional();
        RequisitoRestriccion RRes = new RequisitoRestriccion();
        Reunion Reu = new Reunion();
        Subobjetivo SO = new Subobjetivo();
        
        // Every form receives null and 0 as its insertion node and index; Java passes these
        // values, so reassigning the locals later would not reach any form.
        MutableTreeNode insertNode = null;
        int insertIndex = 0;
        GestorDocus GD = new GestorDocus();
        jfrmPrincipal jfrmPrin = new jfrmPrincipal(resultado);
        jfrmPrin.setExtendedState(jfrmPrin.MAXIMIZED_BOTH);
        
        // Every form gets the same jfrmPrin and the same DReq instance; DReq is the object that
        // jfrmPrin observes below.
        jfrmActor jfrmAc= new jfrmActor(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmCasodeUso jfrmCU = new jfrmCasodeUso(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmDatoEspecifico jfrmDE = new jfrmDatoEspecifico(jfrmPrin, DReq, insertNode, insertIndex, RI);
        jfrmExcepcionCU jfrmECU = new jfrmExcepcionCU(jfrmPrin, DReq, insertNode, insertIndex, CU, PCU);
        jfrmObjetivo jfrmOb = new jfrmObjetivo(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmOrganizacion jfrmOr = new jfrmOrganizacion(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmParticipante jfrmPa = new jfrmParticipante(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmParrafo jfrmParr = new jfrmParrafo(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmPaso jfrmPaCU = new jfrmPaso(jfrmPrin, DReq, insertNode, insertIndex, CU);
        jfrmReqFuncional jfrmRF = new jfrmReqFuncional(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmReqInformacion jfrmRI = new jfrmReqInformacion(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmReqNoFuncional jfrmRNF = new jfrmReqNoFuncional(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmReqRestriccion jfrmRRes = new jfrmReqRestriccion(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmReunion jfrmRe = new jfrmReunion(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmSubobjetivo jfrmSO= new jfrmSubobjetivo(jfrmPrin, DReq, insertNode, insertIndex, Ob);
        // jfrmDR is the only form given GD, which it also observes below.
        jfrmDocumentoReq jfrmDR = new jfrmDocumentoReq(jfrmPrin, GD, DReq);
        
        //Cada ventana observa a su objeto del modelo.
        jfrmPrin.setVisible(true);
        // Observable only calls update on observers registered when notifyObservers runs, so
        // changes made before these lines reach no form.
        GD.addObserver(jfrmDR);
        // DReq is watched by the main window, while jfrmDR watches the document manager GD
        // instead.
        DReq.addObserver(jfrmPrin);
        SO.addObserver(jfrmSO);
        Reu.addObserver(jfrmRe);
        RRes.addObserver(jfrmRRes);
        RNF.addObserver(jfrmRNF);
        RI.addObserver(jfrmRI);
        RF.addObserver(jfrmRF);
        PCU.addObserver(jfrmPaCU);
        Parr.addObserver(jfrmParr);
        Pa.addObserver(jfrmPa);
        Org.addObserver(jfrmOr);
        Ob.addObserver(jfrmOb);
        ECU.addObserver(jfrmECU);
        DE.addObserver(jfrmDE);
        // CU and Ob are also constructor arguments of other forms, but the only observers added to
        // them here are jfrmCU and jfrmOb.
        CU.addObserver(jfrmCU);
        actor.addObserver(jfrmAc);
    }
}
